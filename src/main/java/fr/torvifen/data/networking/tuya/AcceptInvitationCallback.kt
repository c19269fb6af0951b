/*
 * Turns the SDK's result callback for accepting an invitation into a resumption of the waiting
 * coroutine, carrying either Success or a mapped Failure.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class AcceptInvitationCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        // The Failure is wrapped in kotlin.Result.success, so the caller gets a domain value it
        // must check, never a thrown exception.
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(code, error))))
    }

    override fun onSuccess() {
        continuation.resumeWith(kotlin.Result.success(Success()))
    }
}
