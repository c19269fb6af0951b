/*
 * Completes a suspended logout call with Success(Unit) once the SDK confirms it. If the SDK
 * reports an error, the call completes with an error that TuyaApiImpl.getApiError builds from the
 * SDK's code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.user.api.ILogoutCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LogoutCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl,
) : ILogoutCallback {
    override fun onSuccess() {
        continuation.resume(Success(Unit))
    }

    override fun onError(code: String, error: String) {
        continuation.resume(Failure(api.getApiError(code, error)))
    }
}
