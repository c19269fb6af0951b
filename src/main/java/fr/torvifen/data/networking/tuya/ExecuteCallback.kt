/*
 * Resumes a coroutine when an SDK command that has no result value finishes. Success carries Unit,
 * and errors carry an ApiError from the api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ExecuteCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl,
) : IResultCallback {
    /**
     * Success(Unit) lets callers handle completion like any other Result.
     */
    override fun onSuccess() {
        continuation.resume(Success(Unit))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage)
            )
        )
    }
}
