package com.calverex.smart.call.module.api.bean

/**
 * Types of session events
 * <p>
 * Each event is identified by its [value]; [from] maps a value back to the event,
 * falling back to UNKNOWN for unrecognised values.
 */
enum class ThingCallEvent(val value: String) {

    UNKNOWN("unknown"), //State unknown

    // Launch call request
    CALL("call"),

    // Cancel call request
    CANCEL("cancel"),

    // hang up
    HANG_UP("hang_up"),

    // Call is ringing
    RING("ring"),

    // Answer call
    ANSWER("answer"),

    // Reject call
    REJECT("reject"),

    // Call was not answered
    NOT_ANSWERED("not_answered"),

    // Called party busy
    BUSY("busy"),

    // Call already answered
    ALREADY_ANSWERED("already_answered"),

    // Call already rejected
    ALREADY_REJECTED("already_rejected"),

    // Heartbeat during a conversation
    HEARTBEAT("heartbeat"),

    // Session stopped
    STOP("stop"),

    //timeout
    TIMEOUT("timeout");

    companion object {

        /**
         * Lets Java callers write ThingCallEvent.from(...) without going through Companion.
         */
        @JvmStatic
        fun from(value: String): ThingCallEvent {
            // Matching is exact and case-sensitive. Any other string, including UNKNOWN's own
            // value, falls through to UNKNOWN, so a new constant must also get a branch here or it
            // will never be parsed.
            return when (value) {
                CALL.value -> CALL
                CANCEL.value -> CANCEL
                HANG_UP.value -> HANG_UP
                NOT_ANSWERED.value -> NOT_ANSWERED
                REJECT.value -> REJECT
                BUSY.value -> BUSY
                HEARTBEAT.value -> HEARTBEAT
                RING.value -> RING
                ANSWER.value -> ANSWER
                ALREADY_ANSWERED.value -> ALREADY_ANSWERED
                ALREADY_REJECTED.value -> ALREADY_REJECTED
                STOP.value -> STOP
                TIMEOUT.value -> TIMEOUT
                else -> UNKNOWN
            }
        }
    }
}
