/*
 * Completes a suspended update of the open/close notification status and reads the SDK's untyped
 * result as a Boolean flag.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetOpenCloseNotificationsStatusCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val impl: TuyaApiImpl,
) : IThingDataCallback<Any> {
    override fun onSuccess(result: Any) {
        // True gives Success. False gives Failure, and getApiError is called with a null code and
        // message because the SDK supplied none.
        if (result as Boolean) {
            continuation.resume(Success())
        } else {
            continuation.resume(Failure(impl.getApiError(null, null)))
        }
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resume(Failure(impl.getApiError(errorCode, errorMsg)))
    }

}
