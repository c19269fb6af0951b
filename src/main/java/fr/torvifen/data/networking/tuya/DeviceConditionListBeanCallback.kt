/*
 * Delivers the condition items the SDK reports for a device to a suspended caller as a Result, so
 * the caller can await them instead of handling callbacks. Errors are mapped by the api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceConditionListBeanCallback(
    private val continuation: Continuation<Result<List<ConditionItemDetail>>>,
    private val api: TuyaApiImpl,
) : IResultCallback<List<ConditionItemDetail>> {

    /**
     * A null list resumes as an empty Success. The items themselves are passed on without
     * filtering.
     */
    override fun onSuccess(result: List<ConditionItemDetail>?) {
        continuation.resume(
            Success(
                result.orEmpty()
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage),
            )
        )
    }

}
