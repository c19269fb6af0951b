/*
 * Adapts an SDK result callback to a suspended coroutine: onSuccess resumes it with Success, and
 * onError resumes it with a Failure whose ApiError comes from TuyaApiImpl.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetStateAlarmCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {

    override fun onSuccess() {
        continuation.resume(Success())
    }

    /**
     * A null code or message is passed unchanged to getApiError.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(Failure(api.getApiError(errorCode, errorMessage)))
    }
}
