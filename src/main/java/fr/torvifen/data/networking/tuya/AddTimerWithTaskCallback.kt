/*
 * Resumes a suspended timer-creation request once the SDK reports back. It reports only whether
 * the call worked, as a Unit Success or as a Failure mapped by api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class AddTimerWithTaskCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IThingDataCallback<String> {

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resumeWith(
            kotlin.Result.success(
                Failure(api.getApiError(errorCode, errorMsg))
            )
        )
    }

    /**
     * The string result from the SDK is dropped, so callers learn only that the timer call
     * succeeded.
     */
    override fun onSuccess(result: String) {
        continuation.resumeWith(kotlin.Result.success(Success()))
    }
}
