/*
 * Resumes the waiting coroutine with Success when the SDK reports success, or with a Failure
 * wrapping the ApiError that getApiError builds.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ToggleAutoUpgradeCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(Success())
    }

    /**
     * The code and message go to getApiError unchanged.
     */
    override fun onError(code: String, error: String) {
        continuation.resume(Failure(api.getApiError(code, error)))
    }
}
