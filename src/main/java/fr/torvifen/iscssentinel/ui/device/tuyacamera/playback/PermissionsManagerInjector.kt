package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.content.ComponentCallbacks
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke asks the component's Koin scope again; this class keeps no PermissionsManager
 * itself.
 */
class PermissionsManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<PermissionsManager> {
    override fun invoke(): PermissionsManager =
        callbacks.getKoinScope().get(
            clazz = PermissionsManager::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
