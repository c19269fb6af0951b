/*
 * Adapts the SDK callback for renaming a device into a coroutine resumption, with a Unit Success
 * or a Failure derived from the SDK error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * deviceId is used only on success, to look up the device bean from the SDK's data instance before
 * the coroutine resumes.
 */
class ChangeDeviceNameCallback(
    private val deviceId: String,
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {

    override fun onSuccess() {
        ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)
        continuation.resumeWith(kotlin.Result.success(Success()))
    }

    override fun onError(code: String?, error: String?) {
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(code, error))))
    }
}
