package com.calverex.smart.call.module.api.util

import kotlinx.coroutines.Job

/**
 * Abstract timer
 * <p>
 * function:It can be inherited to implement different processing logic for timeout
 */
abstract class AbsTimer(
    override val timeout: Long,         //Timeout
    override val notification: () -> Unit,//Timeout notification
    val tag:String
) : Timer {

    override var timerJob: Job? = null

    /**
     * make the timer work
     */
    override fun start() {
        L.d(tag, "start")
        // timerJob keeps only the most recent job, and cancel() acts on that one.
        timerJob = executeDelay(callModuleScope, timeout) {
            L.d(tag, "timeout notification")
            //notification timeout
            notification()
        }
    }

    override fun cancel() {
        L.d(tag, "cancel")
        // Does nothing if start() was never called, because timerJob is still null.
        timerJob?.cancel()
    }

}
