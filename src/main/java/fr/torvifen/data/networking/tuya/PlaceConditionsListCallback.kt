/*
 * Adapts the SDK's condition-list callback to a coroutine. It resumes with Success of the
 * ConditionListBean list, or with a Failure whose error api.getApiError derives from the code and
 * message.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PlaceConditionsListCallback(
    private val continuation: Continuation<Result<List<ConditionListBean>>>,
    private val api: TuyaApiImpl
) : IThingResultCallback<List<ConditionListBean>> {
    /**
     * Requires a non-null list: !! throws NullPointerException on null, so the continuation is
     * only resumed when the SDK supplies a list.
     */
    override fun onSuccess(result: List<ConditionListBean>?) =
        result!!.let { Success(it) }.let { continuation.resume(it) }

    override fun onError(errorCode: String?, errorMessage: String?) =
        api.getApiError(errorCode, errorMessage)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
