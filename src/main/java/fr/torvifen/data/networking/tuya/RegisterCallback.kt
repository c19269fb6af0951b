/*
 * Resumes a suspended registration call with Success carrying the returned User, or with Failure
 * holding the ApiError built from the SDK's code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.user.api.IRegisterCallback
import com.calverex.smart.android.user.bean.User
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RegisterCallback(
    private val continuation: Continuation<Result<User>>,
    private val impl: TuyaApiImpl,
) : IRegisterCallback {
    /**
     * A continuation resumed twice throws IllegalStateException, so only one of these callbacks
     * may fire per instance.
     */
    override fun onSuccess(user: User?) {
        continuation.resume(Success(user!!))
    }

    override fun onError(code: String?, error: String?) {
        val e = impl.getApiError(code, error)
        continuation.resume(Failure(e))
    }
}
