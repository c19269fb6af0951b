/*
 * Reads the push status bean from the SDK and resumes the coroutine with whether push is enabled.
 * If the SDK reports an error, the coroutine is resumed with a Failure instead.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.push.PushStatusBean
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MasterNotificationStatusCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val api: TuyaApiImpl
) : IThingResultCallback<PushStatusBean> {
    /**
     * A null bean gives a Failure with ApiError.UnknownError instead of a Boolean.
     */
    override fun onSuccess(result: PushStatusBean?) {
        (result?.let {
            // Only the exact string "0" means disabled. Any other value, including null or "1",
            // yields Success(true).
            if (result.isPushEnable == "0") {
                Success(false)
            } else {
                Success(true)
            }
        }
            ?: Failure(ApiError.UnknownError()))
                .let { continuation.resume(it) }
    }
    override fun onError(errorCode: String?, errorMessage: String?) =
        api.getApiError(errorCode, errorMessage)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
