/*
 * Bridges the SDK callback for editing a home into a coroutine, resuming with a Unit Success or
 * with a Failure mapped from the error code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class EditHomeCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(code, error))))
    }

    override fun onSuccess() {
        continuation.resumeWith(kotlin.Result.success(Success()))
    }
}
