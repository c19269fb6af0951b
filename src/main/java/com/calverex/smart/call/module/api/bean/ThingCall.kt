/*
 * Maps between EventMessage and ThingCall in both directions; toCall copies the fields and turns a
 * null extra into an empty map.
 */
package com.calverex.smart.call.module.api.bean

import com.calverex.smart.call.module.api.util.ThingCallModuleUtil

/**
 * EventMessage convert to ThingCall
 */
fun EventMessage.toCall(): ThingCall {
    return ThingCall(
        appDeviceId,
        callType,
        curId,
        targetId,
        sessionId,
        timeout,
        extra ?: emptyMap()
    )
}

/**
 * ThingCall convert to EventMessage
 */
fun ThingCall.toMessage(event: ThingCallEvent): EventMessage {
    // curId and appDeviceId come from the current session, not from this call, so curId is empty
    // when no user is logged in.
    return EventMessage(
        event = event,
        callType = this.callType,
        curId = ThingCallModuleUtil.getUid(),
        targetId = this.targetId,
        sessionId = this.sessionId,
        timeout = this.timeout,
        appDeviceId = ThingCallModuleUtil.getAppDeviceId(),
        extra = this.extra
    )
}
