/*
 * Bridges the SDK's token request into a coroutine: the suspended caller is resumed with a Success
 * holding the token, or with a Failure when the SDK reports an error.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingActivatorGetToken
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ActivatorTokenCallback(
    private val continuation: Continuation<Result<String>>,
) : IThingActivatorGetToken {

    override fun onSuccess(token: String) {
        continuation.resume(Success(token))
    }

    override fun onFailure(errorCode: String, errorMessage: String) {
        // Every failure becomes UnknownError carrying only the message text; errorCode is not
        // passed on.
        continuation.resume(Failure(ApiError.UnknownError(errorMessage)))
    }
}
