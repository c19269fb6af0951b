/*
 * Completes a suspended password-reset request with Success(Unit), or with Failure holding the
 * ApiError built from the SDK's code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.user.api.IResetPasswordCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResetPasswordCallback(private val continuation: Continuation<Result<Unit>>, private val impl : TuyaApiImpl) :
    IResetPasswordCallback {
    /**
     * Each instance resumes its continuation once, because resuming it a second time throws
     * IllegalStateException.
     */
    override fun onSuccess() {
        continuation.resume(Success(Unit))
    }

    override fun onError(code: String?, error: String?) {
        val e = impl.getApiError(code, error)
        continuation.resume(Failure(e))
    }
}
