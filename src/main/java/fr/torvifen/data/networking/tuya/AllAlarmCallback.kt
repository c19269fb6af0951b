/*
 * Adapts the SDK's result callback for a list of camera alarm messages into a suspended Result.
 * Success resumes with the list as given, and errors resume with a Failure whose ApiError comes
 * from the shared api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AllAlarmCallback(
    private val continuation: Continuation<Result<List<CameraMessageBean>>>,
    private val api: TuyaApiImpl,
) : IThingResultCallback<List<CameraMessageBean>> {

    /**
     * The nullable code and message are handed to getApiError as they arrive.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage)
            )
        )
    }

    override fun onSuccess(result: List<CameraMessageBean>) {
        continuation.resume(Success(result))
    }
}
