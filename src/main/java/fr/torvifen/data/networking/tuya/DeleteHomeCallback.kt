/*
 * Resumes a coroutine waiting on home deletion with a Unit Success, or with a Failure built by
 * api.getApiError from the SDK code and message. Each is delivered as a successful kotlin.Result.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class DeleteHomeCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback {

    override fun onSuccess() {
        continuation.resumeWith(kotlin.Result.success(Success()))
    }

    override fun onError(code: String?, error: String?) {
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(code, error))))
    }
}
