/*
 * Resumes the suspended caller with Success when the SDK reports success, or with a Failure whose
 * ApiError TuyaApiImpl.getApiError builds from the nullable code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetTimerTaskStatusCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(Success())
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resume(Failure(api.getApiError(errorCode, errorMsg)))
    }
}
