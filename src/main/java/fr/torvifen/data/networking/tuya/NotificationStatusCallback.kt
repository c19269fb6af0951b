/*
 * Resumes a Boolean-result coroutine from the SDK's data callback. A value becomes Success, and an
 * error code and message become a Failure through api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class NotificationStatusCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val api: TuyaApiImpl
) : IThingDataCallback<Boolean> {
    /**
     * Null means no answer and becomes a Failure with ApiError.UnknownError. Both true and false
     * are passed through as Success.
     */
    override fun onSuccess(result: Boolean?) =
        (result
            ?.let { Success(result) }
            ?: Failure(ApiError.UnknownError()))
                .let { continuation.resume(it) }

    override fun onError(code: String?, error: String?) =
        api.getApiError(code, error)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
