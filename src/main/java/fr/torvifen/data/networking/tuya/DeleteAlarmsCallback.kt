/*
 * Adapts the SDK's boolean result callback for deleting alarms into a coroutine resumption
 * carrying a Unit Success or a mapped Failure.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.Unit
import kotlin.coroutines.Continuation

class DeleteAlarmsCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val api: TuyaApiImpl
) : IThingResultCallback<Boolean> {
    /**
     * The Boolean, which may be null, is ignored, so any onSuccess call resumes with Success, even
     * one that passes false.
     */
    override fun onSuccess(result: Boolean?) {
        continuation.resumeWith(kotlin.Result.success(Success()))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resumeWith(
            kotlin.Result.success(
                Failure(
                    api.getApiError(
                        errorCode,
                        errorMessage
                    )
                )
            )
        )
    }

}
