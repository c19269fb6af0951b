/*
 * Turns the SDK's no-value result callback into a Result<Unit>. onSuccess resumes the coroutine
 * with Success(Unit), and onError resumes it with a Failure from api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RecoveryCodeCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
): IResultCallback {
    /**
     * No payload arrives on success, so the Result carries only Unit.
     */
    override fun onSuccess() = Success(Unit).let { continuation.resume(it) }

    override fun onError(code: String?, error: String?) =
        api.getApiError(code, error)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
