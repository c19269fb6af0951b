/*
 * Resumes a coroutine that is waiting on the camera alarm messages for a date. On success the list
 * is passed through unchanged. On error, the nullable code and message are turned into an ApiError
 * by the api instance and wrapped in Failure.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CameraAlarmForDateCallback(
    private val continuation: Continuation<Result<List<CameraMessageBean>>>,
    private val api: TuyaApiImpl,
) : IThingResultCallback<List<CameraMessageBean>> {
    /**
     * The result is non-null here, so no empty-list fallback is applied.
     */
    override fun onSuccess(result: List<CameraMessageBean>) {
        continuation.resume(
            Success(
                result
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage)
            )
        )
    }
}
