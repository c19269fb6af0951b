/*
 * Only logs the outcome of a push-token registration at debug level; the SDK's error code and
 * message are dropped.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import timber.log.Timber

class RegisterFirebaseTokenCallback : IResultCallback {
    override fun onSuccess() {
        Timber.d("FCM token register on Tuya server")
    }

    override fun onError(code: String?, error: String?) {
        Timber.d("Failed to register to Tuya server")
    }
}
