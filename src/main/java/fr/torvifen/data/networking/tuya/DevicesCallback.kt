/*
 * Loads a home's details and passes only its device list to the waiting coroutine; the rest of the
 * HomeBean is dropped.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DevicesCallback(
    private val continuation: Continuation<Result<List<DeviceBean>>>
) : IThingHomeResultCallback {
    override fun onSuccess(bean: HomeBean) {
        continuation.resume(Success(bean.deviceList))
    }

    /**
     * Errors bypass getApiError here: the code is not used, and every error becomes UnknownError
     * carrying only the message.
     */
    override fun onError(errorCode: String, errorMsg: String) {
        continuation.resume(Failure(ApiError.UnknownError(errorMsg)))
    }
}
