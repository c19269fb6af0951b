/*
 * Collects the devices usable in a scene action. The SDK returns an ActionDeviceGroup, and only
 * its device list is passed to the waiting coroutine. Errors become a Failure built by the api
 * instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.device.ActionDeviceGroup
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceAvailableForActionCallback(
    private val continuation: Continuation<Result<List<DeviceBean>>>,
    private val api: TuyaApiImpl,
) : IResultCallback<ActionDeviceGroup> {

    /**
     * A null group and a group with a null device list both resume with an empty list, not a
     * Failure.
     */
    override fun onSuccess(result: ActionDeviceGroup?) {
        continuation.resume(
            Success(
                result?.devices.orEmpty()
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
