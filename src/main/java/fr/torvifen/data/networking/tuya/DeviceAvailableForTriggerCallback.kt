/*
 * Resumes a coroutine with the devices the SDK offers for a scene trigger, or with a Failure whose
 * ApiError comes from the api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceAvailableForTriggerCallback(
    private val continuation: Continuation<Result<List<DeviceBean>>>,
    private val api: TuyaApiImpl,
) : IResultCallback<List<DeviceBean>> {

    /**
     * The list is first defaulted to empty when it is null, and then null entries are dropped; for
     * example [a, null, b] yields [a, b].
     */
    override fun onSuccess(result: List<DeviceBean>?) {
        continuation.resume(
            Success(
                result.orEmpty().filterNotNull()
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage),
            )
        )
    }
}
