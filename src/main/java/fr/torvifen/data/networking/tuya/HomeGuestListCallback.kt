/*
 * Adapts the member-list SDK callback to a coroutine. It resumes the coroutine with Success
 * holding the members, or with a Failure whose error comes from api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HomeGuestListCallback(
    private val continuation: Continuation<Result<List<MemberBean>>>,
    private val api: TuyaApiImpl
) : IThingGetMemberListCallback {
    /**
     * A null list is not treated as an error here: orEmpty turns it into Success with an empty
     * list, so callers cannot tell null from no members.
     */
    override fun onSuccess(memberBeans: MutableList<MemberBean>?) =
        memberBeans.orEmpty().let { Success(it) }.let { continuation.resume(it) }

    override fun onError(errorCode: String?, error: String?) =
        api.getApiError(errorCode, error)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
