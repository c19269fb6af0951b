/*
 * Adapts the SDK's multi-mode activator listener to a suspended coroutine. Success resumes it with
 * the new device's id. Failure resumes it with either a timeout error or an error mapped by
 * TuyaApiImpl.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class BlePairingCallback(
    private val continuation: Continuation<Result<String>>,
    private val api: TuyaApiImpl,
) : IMultiModeActivatorListener {
    override fun onSuccess(deviceBean: DeviceBean?) {
        Timber.d("Pairing success : devId = ${deviceBean?.devId} / productId = ${deviceBean?.productId}")
        // Only the device id is kept, and it is read through a non-null assertion on deviceBean.
        continuation.resume(Success(deviceBean!!.devId))
    }

    override fun onFailure(code: Int, msg: String, handle: Any?) {
        // Codes 101 and 106 are reported as a pairing timeout
        if (code == 101 || code == 106) {
            continuation.resume(Failure(ApiError.PairTimeout))
        } else {
            // The Int code is turned into text so it goes through the same mapping as the
            // string-coded SDK errors, for example 102 becomes "102".
            continuation.resume(Failure(api.getApiError(code.toString(), msg)))
        }
    }
}
