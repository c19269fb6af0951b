/*
 * Wraps the SDK's list of action data-point groups for a device into a Result for a suspended
 * caller. A null list becomes an empty Success, and errors become a Failure from the api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceOperationListBeanCallback(
    private val continuation: Continuation<Result<List<ActionDeviceDataPointList>>>,
    private val api: TuyaApiImpl,
) : IResultCallback<List<ActionDeviceDataPointList>> {

    override fun onSuccess(result: List<ActionDeviceDataPointList>?) {
        continuation.resume(
            Success(
                result.orEmpty()
            )
        )
    }

    /**
     * The code and message may be null; they are handed to getApiError as they come.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage),
            )
        )
    }

}
