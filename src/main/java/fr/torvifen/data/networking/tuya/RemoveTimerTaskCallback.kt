/*
 * Resumes a coroutine waiting on removal of a timer task. Success carries no data; on error the
 * SDK's code and message go through impl.getApiError and come back as Failure.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveTimerTaskCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl,
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(Success())
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resume(Failure(impl.getApiError(errorCode, errorMsg)))
    }
}
