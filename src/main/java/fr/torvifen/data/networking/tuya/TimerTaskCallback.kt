/*
 * Resumes a suspended caller with the TimerTask the SDK returns on success. On failure it resumes
 * with an error that TuyaApiImpl.getApiError builds from the SDK's code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TimerTaskCallback(
    private val continuation: Continuation<Result<TimerTask>>,
    private val api: TuyaApiImpl,
) : IThingDataCallback<TimerTask> {
    override fun onSuccess(result: TimerTask) {
        continuation.resume(Success(result))
    }

    override fun onError(errorCode: String, errorMessage: String) {
        continuation.resume(Failure(api.getApiError(errorCode, errorMessage)))
    }
}
