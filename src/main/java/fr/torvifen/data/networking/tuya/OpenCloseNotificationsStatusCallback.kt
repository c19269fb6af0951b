/*
 * Parses the JSON string the SDK returns into a list of OpenCloseNotifInfo and resumes the
 * coroutine with it. If the SDK reports an error, the coroutine is resumed with a Failure mapped
 * by api.getApiError.
 */
package fr.torvifen.data.networking.tuya

import com.alibaba.fastjson.JSON
import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OpenCloseNotificationsStatusCallback(
    private val continuation: Continuation<Result<List<OpenCloseNotifInfo>>>,
    private val api: TuyaApiImpl
) : IThingDataCallback<String> {
    /**
     * OpenCloseNotifInfoListType makes each parsed element an OpenCloseNotifInfo rather than a
     * generic JSON object.
     */
    override fun onSuccess(result: String) =
        JSON.parseObject(result, OpenCloseNotifInfoListType()).let { Success(it) }
            .let { continuation.resume(it) }

    /**
     * The parameters here are non-null, unlike in the other callbacks, and go straight to
     * api.getApiError.
     */
    override fun onError(errorCode: String, errorMsg: String) =
        api.getApiError(errorCode, errorMsg).let { Failure(it) }
            .let { continuation.resume(it) }
}
