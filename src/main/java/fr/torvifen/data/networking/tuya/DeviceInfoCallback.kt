/*
 * Resumes a coroutine with the DeviceInfoBean the SDK reports, or with a Failure whose ApiError
 * the api instance derives from the error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceInfoCallback(
    private val continuation: Continuation<Result<DeviceInfoBean>>,
    private val api: TuyaApiImpl,
) : IThingDataCallback<DeviceInfoBean> {

    /**
     * The result is declared non-null and is passed straight through without any default.
     */
    override fun onSuccess(result: DeviceInfoBean) {
        continuation.resume(Success(result))
    }

    override fun onError(errorCode: String, errorMsg: String) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMsg)
            )
        )
    }
}
