package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

class TuyaAlarmViewModelProducer(
  private val activity: ComponentActivity,
  private val qualifier: Qualifier?,
  private val extrasProducer: (() -> CreationExtras?)?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> TuyaAlarmSettingsViewModel {
  /**
   * Extras from extrasProducer take priority; when it is absent or returns null, the activity's
   * default creation extras are used instead.
   */
  override fun invoke(): TuyaAlarmSettingsViewModel = buildViewModel(
    viewModelStore = activity.viewModelStore,
    creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
    scope = activity.getKoinScope(),
  )

  private fun buildViewModel(
    viewModelStore: ViewModelStore,
    creationExtras: CreationExtras,
    scope: Scope,
  ): TuyaAlarmSettingsViewModel = activity.run {
    // The view model lives in the activity's store and Koin scope, so later calls return the same
    // instance.
    resolveViewModel(TuyaAlarmSettingsViewModel::class, viewModelStore, qualifier = qualifier, extras = creationExtras, scope = scope, parameters = parameters)
  }
}
