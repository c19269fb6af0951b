/*
 * Resumes a coroutine waiting on home creation, but not directly. A successful creation starts a
 * detail fetch for the new homeId, and the HomeBean from that second call is what the caller
 * receives.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation

class CreateHomeCallback(
    private val continuation: Continuation<Result<HomeBean>>,
    private val api: TuyaApiImpl
) : IThingHomeResultCallback {

    /**
     * The outer and inner callbacks share one continuation. The outer success path does not resume
     * it and leaves that to whichever inner handler fires.
     */
    override fun onSuccess(bean: HomeBean?) {
        val homeId = bean?.homeId
        ThingHomeSdk.newHomeInstance(homeId!!)
            .getHomeDetail(object : IThingHomeResultCallback {
                // Detail errors become ApiError.UnknownError built from the message alone, instead
                // of going through api.getApiError.
                override fun onError(errorCode: String, errorMsg: String) {
                    continuation.resumeWith(kotlin.Result.success(Failure(ApiError.UnknownError(errorMsg))))
                }

                override fun onSuccess(bean: HomeBean) {
                    continuation.resumeWith(kotlin.Result.success(Success(bean)))
                }
            })
    }

    override fun onError(code: String?, error: String?) {
        val apiError = api.getApiError(code, error)
        continuation.resumeWith(kotlin.Result.success(Failure(apiError)))
    }
}
