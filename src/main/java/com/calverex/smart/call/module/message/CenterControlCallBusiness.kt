/*
 * Sends call events and checks call session state through session-bound API requests, turning each
 * business response into a Kotlin Result. sendEvent builds its post data from an EventMessage and
 * succeeds with Unit. checkStatus sends the session and origin ids and succeeds with true only
 * when the returned status is CALLING. On failure, both return an exception whose message embeds
 * the server error code and message.
 */
package com.calverex.smart.call.module.message

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.call.module.api.bean.EventMessage
import com.calverex.smart.call.module.api.bean.ThingCallEvent
import com.calverex.smart.call.module.bean.SessionStatus

class CenterControlCallBusiness : Business() {
    /**
     * 呼叫
     */
    suspend fun sendEvent(event: EventMessage): Result<Unit> {
        ApiParams(TRIGGER_API, "1.0").apply {
            setSessionRequire(true)
            putPostData("event", event.event.value)

            // 只有【呼叫】时才需要 ==> 参与者不需要这两个字段
            if (event.event == ThingCallEvent.CALL) {
                putPostData("callType", event.callType.value)
                putPostData("extra", event.extra)
            }

            putPostData("curId", event.curId)
            putPostData("targetId", event.targetId)
            putPostData("sessionId", event.sessionId)
            putPostData("timeout", event.timeout)
            putPostData("appDeviceId", event.appDeviceId)
        }.let { params ->
            return syncRequest(params, Any::class.java).bizResponse.run {
                // The response body is requested as Any and never read, so only the success flag
                // decides the outcome.
                if (this.success) Result.success(Unit)
                else Result.failure(Exception("code<${errorCode}>, msg:<${errorMsg}>"))
            }
        }
    }

    /**
     * 检查呼叫状态
     */
    suspend fun checkStatus(sessionId: String, originId: String): Result<Boolean> {
        ApiParams(STATUS_API, "1.0").apply {
            setSessionRequire(true)
            putPostData("sessionId", sessionId)
            putPostData("originId", originId)
        }.let { params ->
            return (syncRequest(params, SessionStatus::class.java)).run {
                if (this.bizResponse.success) {
                    // Any other status, including null, gives success(false), so a false value
                    // still means the request itself worked.
                    Result.success((this.bizResult as SessionStatus).status == "CALLING")
                } else {
                    Result.failure(Exception("code<${this.bizResponse.errorCode}>, msg:<${this.bizResponse.errorMsg}>"))
                }
            }
        }
    }

    /**
     * Both endpoint names are sent with version 1.0 and require a session.
     */
    companion object {
        const val TRIGGER_API: String = "m.screen.rtc.trigger"
        const val STATUS_API: String = "m.screen.rtc.status"
    }
}
