/*
 * Adapts the home-list SDK callback to a coroutine. It resumes with Success holding the homes, or
 * with a Failure carrying the error that api.getApiError maps from the code and message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HomesCallback(
    private val continuation: Continuation<Result<List<HomeBean>>>,
    private val api: TuyaApiImpl
) : IThingGetHomeListCallback {
    /**
     * A null list is reported as Success with an empty list rather than as a failure.
     */
    override fun onSuccess(homeBeans: MutableList<HomeBean>?) =
        homeBeans.orEmpty().let { Success(it) }.let { continuation.resume(it) }

    override fun onError(code: String?, error: String?) =
        api.getApiError(code, error)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
