/*
 * Turns the SDK's login callback into a single coroutine resumption. A non-null user becomes
 * Success, and a null user becomes UnknownError. SDK errors are mapped through
 * TuyaApiImpl.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.bean.User
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LoginCallback(
    private val continuation: Continuation<Result<User>>,
    private val api: TuyaApiImpl,
) : ILoginCallback {
    override fun onSuccess(user: User?) {
        // Both branches resume, so a null user still completes the waiting call instead of leaving
        // it suspended.
        user?.let {
            continuation.resume(Success(it))
        } ?: continuation.resume(Failure(ApiError.UnknownError()))
    }

    override fun onError(code: String, error: String) {
        continuation.resume(Failure(api.getApiError(code, error)))
    }
}
