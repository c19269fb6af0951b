/*
 * Turns the SDK's release-device result into a Result<Unit> for a suspended caller: Success with
 * no payload, or Failure wrapping the ApiError that impl.getApiError derives from the code and
 * message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ReleaseDeviceCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(Success())
    }

    override fun onError(code: String?, error: String?) {
        continuation.resume(Failure(impl.getApiError(code, error)))
    }
}
