/*
 * Reduces the camera messages the SDK returns to the single most recent one. It then resumes the
 * coroutine with that message, or with a Failure mapped from the error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class Last24HourCameraAlarmCallback(
    private val continuation: Continuation<Result<CameraMessageBean?>>,
    private val api: TuyaApiImpl
) : IThingResultCallback<List<CameraMessageBean>> {
    /**
     * maxByOrNull picks the message with the largest time, so for times 100 and 250 the 250
     * message wins. Ties keep the earliest element, and an empty list gives Success(null).
     */
    override fun onSuccess(result: List<CameraMessageBean>) =
        result
            .maxByOrNull { it.time }
            .let { Success(it) }
            .let { continuation.resume(it) }

    override fun onError(errorCode: String?, errorMessage: String?) =
        api.getApiError(errorCode, errorMessage)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
