/*
 * Resumes a waiting coroutine with the device's timer tasks or with an error. A continuation can
 * be resumed only once, so the SDK must call just one of these methods, and only once.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AllTimerTaskCallback(
    private val continuation: Continuation<Result<List<TimerTask>>>,
    private val api: TuyaApiImpl,
) : IThingDataCallback<List<TimerTask>> {
    /**
     * A null list from the SDK becomes an empty list, so success never carries null.
     */
    override fun onSuccess(result: List<TimerTask>?) {
        continuation.resume(
            Success(
                result.orEmpty()
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        continuation.resume(
            Failure(
                api.getApiError(errorCode, errorMessage)
            )
        )
    }

}
