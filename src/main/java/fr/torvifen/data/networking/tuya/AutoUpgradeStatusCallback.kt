/*
 * Turns the SDK's integer auto-upgrade status into a Boolean Result for a suspended caller, with
 * errors mapped through the api instance.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AutoUpgradeStatusCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val api: TuyaApiImpl,
) : IThingDataCallback<Int> {

    override fun onSuccess(result: Int?) {
        // Only 1 counts as enabled: 1 gives true, while 0, 2 or null all give false.
        val isEnabled = result?.let { it == 1 } ?: false
        continuation.resume(Success(isEnabled))
    }

    override fun onError(code: String, error: String) {
        continuation.resume(
            Failure(
                api.getApiError(code, error)
            )
        )
    }
}
