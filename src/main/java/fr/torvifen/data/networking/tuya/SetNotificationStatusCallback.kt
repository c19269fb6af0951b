/*
 * Completes a suspended notification-status update. onSuccess resumes with Success whatever
 * Boolean, or null, it gets, and onError resumes with Failure carrying the ApiError
 * impl.getApiError returns.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetNotificationStatusCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl,
) : IThingDataCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        continuation.resume(Success())
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(Failure(impl.getApiError(errorCode, errorMessage)))
    }
}
