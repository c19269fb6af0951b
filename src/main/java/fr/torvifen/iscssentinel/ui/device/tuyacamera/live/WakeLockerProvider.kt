package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import android.content.ComponentCallbacks
import fr.torvifen.iscssentinel.common.WakeLocker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WakeLockerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WakeLocker {
    /**
     * Each call resolves again from the component's Koin scope, using the given qualifier and
     * parameters
     */
    override fun invoke(): WakeLocker {
        return callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
