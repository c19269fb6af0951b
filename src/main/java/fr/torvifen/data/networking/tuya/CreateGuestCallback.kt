/*
 * Resumes a coroutine waiting on guest creation with the MemberBean the SDK returns, wrapped in
 * Success, or with a Failure mapped from the SDK error.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.callback.IThingMemberResultCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation

class CreateGuestCallback(
    private val continuation: Continuation<Result<MemberBean>>,
    private val api: TuyaApiImpl
) : IThingMemberResultCallback {

    override fun onSuccess(bean: MemberBean) {
        continuation.resumeWith(kotlin.Result.success(Success(bean)))
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        // Errors resume through kotlin.Result.success, so the Failure arrives as a value the
        // caller must check.
        continuation.resumeWith(kotlin.Result.success(Failure(api.getApiError(errorCode, errorMsg))))
    }
}
