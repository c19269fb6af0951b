package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class TuyaCameraPlaybackViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TuyaCameraPlaybackViewModel> {
    /**
     * The activity's ViewModelStore is used, so the view model is scoped to the activity.
     */
    override fun invoke(): TuyaCameraPlaybackViewModel {
        val storeProducer = { activity.viewModelStore }
        val extrasProducer = extrasProducer

        return resolveViewModel(
            vmClass = TuyaCameraPlaybackViewModel::class,
            viewModelStore = storeProducer(),
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
