package fr.torvifen.iscssentinel

import android.app.Activity
import android.app.KeyguardManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowKeyguardManager

/**
 * Robolectric's keyguard, taking a null dismiss callback as Android does (the app passes null): the request goes on
 * with a callback that does nothing.
 */
@Implements(KeyguardManager::class)
class ShadowAndroidKeyguardManager : ShadowKeyguardManager() {
    @Implementation
    override fun requestDismissKeyguard(activity: Activity, callback: KeyguardManager.KeyguardDismissCallback?) =
        super.requestDismissKeyguard(activity, callback ?: object : KeyguardManager.KeyguardDismissCallback() {})
}
