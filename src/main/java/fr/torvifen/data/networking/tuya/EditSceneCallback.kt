/*
 * Resumes a coroutine waiting on a scene edit with the updated NormalScene as Success, or with a
 * Failure from api.getApiError when the SDK reports an error.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation

class EditSceneCallback(
    private val continuation: Continuation<Result<NormalScene>>,
    private val api: TuyaApiImpl
) : IResultCallback<NormalScene> {

    /**
     * A null scene on success is turned into a Failure through getApiError(null, null), so Success
     * always holds a non-null scene.
     */
    override fun onSuccess(result: NormalScene?) {
        result?.let {
            continuation.resumeWith(
                kotlin.Result.success(
                    Success(result)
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
