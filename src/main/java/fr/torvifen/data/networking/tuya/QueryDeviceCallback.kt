/*
 * Bridges the SDK's device-query callback to a suspended coroutine by resuming its continuation
 * with a Result: the device bean on success, or the ApiError that impl.getApiError returns for the
 * code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class QueryDeviceCallback(
    private val continuation: Continuation<Result<DeviceBean>>,
    private val impl: TuyaApiImpl
) : IThingDataCallback<DeviceBean?> {
    override fun onSuccess(result: DeviceBean?) {
        // A null bean counts as a failure and resumes with ApiError.UnknownError instead of
        // Success.
        continuation.resume((result?.let {
            Success(result)
        } ?: Failure(ApiError.UnknownError())))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        val error = impl.getApiError(errorCode, errorMessage)
        continuation.resume(Failure(error))
    }
}
