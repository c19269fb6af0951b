/*
 * Resumes the caller that switched offline notifications with Success, or with Failure holding the
 * ApiError that impl.getApiError builds from the SDK's error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetOfflineNotificationStatusCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl,
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(Success())
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(Failure(impl.getApiError(errorCode, errorMessage)))
    }
}
