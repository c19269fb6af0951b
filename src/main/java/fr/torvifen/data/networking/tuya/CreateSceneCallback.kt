/*
 * Bridges the scene SDK's create callback into a coroutine, yielding the created NormalScene as
 * Success or a Failure from api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation

class CreateSceneCallback(
    private val continuation: Continuation<Result<NormalScene>>,
    private val api: TuyaApiImpl
) : IResultCallback<NormalScene> {

    /**
     * A successful call with a null scene still counts as a failure. getApiError is called with a
     * null code and message, so the caller never receives Success without a scene.
     */
    override fun onSuccess(result: NormalScene?) {
        result?.let {
            continuation.resumeWith(
                kotlin.Result.success(
                    Success<NormalScene>(result)
                )
            )
        } ?: continuation.resumeWith(
            kotlin.Result.success(
                Failure(api.getApiError(null, null))
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resumeWith(
            kotlin.Result.success(
                Failure(api.getApiError(errorCode, errorMessage))
            )
        )
    }

}
