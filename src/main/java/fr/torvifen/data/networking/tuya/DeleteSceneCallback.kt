/*
 * Turns the scene SDK's delete callback into a coroutine resumption, mapping errors through
 * api.getApiError and any success to Success(Unit).
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class DeleteSceneCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IResultCallback<Boolean> {

    /**
     * result is never inspected, so a false value still reports Success.
     */
    override fun onSuccess(result: Boolean) {
        continuation.resumeWith(
            kotlin.Result.success(
                Success(Unit)
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(errorCode, errorMessage))))
    }

}
