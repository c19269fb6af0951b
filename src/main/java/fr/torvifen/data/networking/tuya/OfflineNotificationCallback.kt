/*
 * Resumes a suspended caller with whether the SDK reports offline reminders as enabled. If the
 * request fails, it resumes with a mapped error instead.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.IsSupportOffLineBean
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OfflineNotificationCallback(
    private val continuation: Continuation<Result<Boolean>>,
    private val api: TuyaApiImpl,
) : IThingResultCallback<IsSupportOffLineBean> {
    override fun onSuccess(result: IsSupportOffLineBean?) {
        // A null result counts as disabled, so the caller gets Success(false) rather than an
        // error.
        continuation.resume(Success(result?.isOfflineReminder ?: false))
    }

    override fun onError(errorCode: String, errorMessage: String) {
        continuation.resume(Failure(api.getApiError(errorCode, errorMessage)))
    }
}
