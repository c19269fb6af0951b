/*
 * Adapts a Boolean result callback to a coroutine. It resumes with Success of the flag, or with a
 * Failure built by api.getApiError from the error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OfflineNotificationStatusCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val api: TuyaApiImpl
) : IThingResultCallback<Boolean> {
    /**
     * Unlike NotificationStatusCallback, a null result is read as false and still reported as
     * Success.
     */
    override fun onSuccess(result: Boolean?) =
        (result ?: false)
            .let { Success(it) }
            .let { continuation.resume(it) }

    override fun onError(errorCode: String?, errorMessage: String?) =
        api.getApiError(errorCode, errorMessage)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
