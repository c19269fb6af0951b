/*
 * Reports to a suspended caller the result of setting the assistant password. The SDK's result
 * value is ignored: success gives Success with no data, and errors give Failure via
 * impl.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetGoogleAssistantPasswordCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl
) : IThingDataCallback<Any> {
    override fun onSuccess(result: Any) {
        continuation.resume(Success())
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resume(Failure(impl.getApiError(errorCode, errorMsg)))
    }
}
