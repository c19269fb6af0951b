/*
 * Adapts the scene SDK's location callback to a coroutine. It resumes with Success of the
 * LocationCity, or with a Failure mapped by api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.condition.LocationCity
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PlaceFacadeBeanCallback(
    private val continuation: Continuation<Result<LocationCity>>,
    private val api: TuyaApiImpl
) : IResultCallback<LocationCity> {
    /**
     * Expects a non-null city, because !! throws on null before the continuation is resumed.
     */
    override fun onSuccess(result: LocationCity?) =
        result!!.let { Success(it) }.let { continuation.resume(it) }

    override fun onError(errorCode: String?, errorMessage: String?) =
        api.getApiError(errorCode, errorMessage).let { Failure(it) }
            .let { continuation.resume(it) }
}
