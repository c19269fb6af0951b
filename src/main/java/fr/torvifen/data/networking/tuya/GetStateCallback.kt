/*
 * Resumes a suspended caller with one device's on/off state, found by sid in the home's device
 * list. If the home request fails, it resumes with a mapped error instead.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetStateCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val sid: String,
    private val api: TuyaApiImpl,
) : IThingHomeResultCallback {
    override fun onSuccess(bean: HomeBean?) {
        // Data point "101" holds the device's on/off state
        val state = bean?.deviceList?.firstOrNull { it.devId == sid }?.dps?.get("101")
        // A missing value, or one of another type such as the string "true", fails this check and
        // yields UnknownError.
        if (state is Boolean) {
            continuation.resume(Success(state))
        } else {
            continuation.resume(Failure(ApiError.UnknownError()))
        }
    }

    override fun onError(errorCode: String, errorMsg: String) =
        continuation.resume(Failure(api.getApiError(errorCode, errorMsg)))
}
