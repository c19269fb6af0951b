/*
 * Delivers the SDK's scene list to a suspended caller as a Result. SDK errors are mapped by
 * TuyaApiImpl.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SceneListCallback(
    private val continuation: Continuation<Result<List<NormalScene>>>,
    private val api: TuyaApiImpl,
) : IResultCallback<List<NormalScene>> {
    override fun onSuccess(result: List<NormalScene>?) {
        // A null list is reported as an empty success, so callers need no separate branch for
        // null.
        continuation.resume(Success(result ?: emptyList()))
    }

    override fun onError(errorCode: String, errorMessage: String) {
        continuation.resume(Failure(api.getApiError(errorCode, errorMessage)))
    }
}
