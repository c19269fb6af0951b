/*
 * Extracts a device id from a scanned QR code. The SDK hands back a QrScanBean, its actionData is
 * read as a JSON object, and the "uuid" entry is returned to the waiting coroutine.
 */
package fr.torvifen.data.networking.tuya

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.QrScanBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceIdWithQrCodeCallback(
    private val continuation: Continuation<Result<String>>,
    private val api: TuyaApiImpl,
) : IThingDataCallback<QrScanBean> {

    override fun onSuccess(result: QrScanBean?) {
        // A null bean resumes with a Failure built from a null code and message. The return stops
        // the rest of the method, so the continuation is not resumed twice.
        result?: return continuation.resume(
            Failure(
                api.getApiError(null, null),
            )
        )
        // Both casts require actionData to be a JSONObject whose "uuid" entry is a non-null
        // String; otherwise the cast throws here.
        val mapper = result.actionData as JSONObject
        val deviceId = mapper["uuid"] as String
        continuation.resume(Success(deviceId))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage),
            )
        )
    }

}
