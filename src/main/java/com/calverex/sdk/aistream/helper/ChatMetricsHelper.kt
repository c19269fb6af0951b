/*
 * Collects timing marks for each chat event and reports a set of durations once both the client
 * and server sides of that event have ended. Two concurrent maps hold the shared state: metricsMap
 * stores one ChatMetrics record per event id, and sessionToCurrentEventIdMap points each session
 * at its current event. The session map lets stream callbacks that only know session ids (audio
 * send, text and audio receive) find the right record. The expected order is startClientEvent
 * first, then clientEventEnd before serverEventEnd, because only serverEventEnd checks for
 * completion and reports. All marks come from SystemClock.elapsedRealtime, so the durations are
 * milliseconds that do not shift when the wall clock changes.
 */
package com.calverex.sdk.aistream.helper

import android.os.SystemClock
import android.util.Log
import com.calverex.sdk.aistream.bean.ChatMetrics
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.log.IThingLogPlugin
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * A singleton, so every session and every caller thread shares the two maps below.
 */
object ChatMetricsHelper {
    private const val TAG = "ai_stream_StatHelper"
    /**
     * Holds in-flight records by event id. An entry leaves when it is reported, removed by event
     * or session, replaced by a newer event of its session, or cleared.
     */
    private val metricsMap = ConcurrentHashMap<String, ChatMetrics>()
    /**
     * Keeps at most one event id per session, so a later startClientEvent for the same session
     * overwrites the earlier one.
     */
    private var sessionToCurrentEventIdMap: ConcurrentHashMap<String, String> =
        ConcurrentHashMap<String, String>()

    /**
     * Starts a record and makes it the session's current event. For example, if session S still
     * has E1 open and E2 starts, E1 is dropped without a report and S then maps to E2.
     */
    fun startClientEvent(eventId: String, sessionId: String, solutionCode: String): ChatMetrics {

        val previousEventId = sessionToCurrentEventIdMap[sessionId]
        if (previousEventId != null) {
            // The old record may already be gone because it was reported, so the warning is
            // written only when a record was actually removed.
            val oldMetrics = metricsMap.remove(previousEventId)
            if (oldMetrics != null) {
                L.w(
                    TAG,
                    "Removing previous unfinished event: $previousEventId for session: $sessionId"
                )
            }
        }

        // The session mapping is written before the record exists. A callback arriving in that gap
        // finds the event id, but getMetrics returns null and the callback skips it.
        sessionToCurrentEventIdMap[sessionId] = eventId

        val metrics = ChatMetrics(
            sessionId = sessionId,
            solutionCode = solutionCode,
            eventId = eventId,
            clientEventStart = SystemClock.elapsedRealtime(),
        )

        metricsMap[eventId] = metrics
        return metrics
    }

    /**
     * Uses the two-argument remove so the session mapping is cleared only if it still points at
     * this event. If S has moved on to E2, removing E1 leaves S mapped to E2.
     */
    fun removeMetrics(eventId: String): ChatMetrics? {
        val metrics = metricsMap.remove(eventId)
        if (metrics != null) {
            val sessionId = metrics.sessionId
            if (sessionId != null) {
                sessionToCurrentEventIdMap.remove(sessionId, eventId)
            }
        }
        return metrics
    }

    /**
     * Drops only the session's current event. Older events that are no longer mapped to the
     * session are untouched.
     */
    fun removeMetricsBySessionId(sessionId: String) {
        val eventId = sessionToCurrentEventIdMap.remove(sessionId)
        if (eventId != null) {
            metricsMap.remove(eventId)
        }
    }

    /**
     * Does not trigger a report. If this runs after serverEventEnd, the record is never reported
     * and stays until it is removed, superseded or cleared.
     */
    fun clientEventEnd(eventId: String) {
        val metrics = getMetrics(eventId) ?: return
        metrics.clientEventEnd = SystemClock.elapsedRealtime()
    }

    fun serverEventStart(eventId: String) {
        val metrics = getMetrics(eventId) ?: return
        metrics.serverEventStart = SystemClock.elapsedRealtime()
    }

    /**
     * This is the only path to a report, and it reports only if clientEventEnd was already set.
     */
    fun serverEventEnd(eventId: String) {
        val metrics = getMetrics(eventId) ?: return
        metrics.serverEventEnd = SystemClock.elapsedRealtime()
        checkAndReport(eventId)
    }

    /**
     * The record is found through the session, so audio sent before startClientEvent, or for an
     * unknown session, is ignored.
     */
    fun audioSendStart(sessionId: String, dataSize: Int) {
        val eventId = sessionToCurrentEventIdMap[sessionId] ?: return
        val metrics = getMetrics(eventId) ?: return
        // Set on the first chunk only, so it holds the earliest send time, while sendAudioLen sums
        // all chunks, e.g. 3200 + 3200 = 6400.
        if (metrics.audioSendStart == null) {
            metrics.audioSendStart = SystemClock.elapsedRealtime()
        }
        metrics.sendAudioLen += dataSize
    }

    /**
     * Only JSON with a non-empty bizType counts. Unknown bizType values, a null session list and
     * unparsable text are all ignored. Parse errors are caught rather than thrown.
     */
    fun textReceive(sessionIds: List<String>?, text: String) {
        try {
            val jsonObject = JSONObject(text)
            val bizType = jsonObject.optString("bizType", "")

            if (bizType.isNotEmpty()) {
                // One timestamp is taken per message and shared by every listed session.
                val currentTime = SystemClock.elapsedRealtime()
                sessionIds?.forEach { sessionId ->
                    val eventId = sessionToCurrentEventIdMap[sessionId] ?: return@forEach
                    val metrics = getMetrics(eventId) ?: return@forEach
                    // ASR and NLG keep both the first and the latest arrival, while SKILL keeps
                    // only the first.
                    when (bizType) {
                        "ASR" -> {
                            if (metrics.firstAsrReceive == null) {
                                metrics.firstAsrReceive = currentTime
                            }
                            metrics.lastAsrReceive = currentTime
                        }

                        "NLG" -> {
                            if (metrics.firstNlgReceive == null) {
                                metrics.firstNlgReceive = currentTime
                            }
                            metrics.lastNlgReceive = currentTime
                        }

                        "SKILL" -> {
                            if (metrics.firstSkillReceive == null) {
                                metrics.firstSkillReceive = currentTime
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            L.w(TAG, "Error parsing text in textReceive: " + e.message)
        }
    }

    /**
     * A null list does nothing. For each session with a live event, the first and latest audio
     * arrival times are tracked and the byte count is accumulated.
     */
    fun audioReceive(sessionIds: List<String>?, dataSize: Int) {
        sessionIds?.forEach { sessionId ->
            val eventId = sessionToCurrentEventIdMap[sessionId] ?: return@forEach
            val metrics = getMetrics(eventId) ?: return@forEach
            val currentTime = SystemClock.elapsedRealtime()
            if (metrics.firstTtsReceive == null) {
                metrics.firstTtsReceive = currentTime
            }
            metrics.lastTtsReceive = currentTime
            metrics.receivedAudioLen += dataSize
        }
    }

    private fun getMetrics(eventId: String): ChatMetrics? {
        return metricsMap[eventId]
    }

    /**
     * Synchronized so the check, report and remove run as one step. If two serverEventEnd calls
     * race on the same event, the second finds no record and the event is reported once.
     */
    @Synchronized
    private fun checkAndReport(eventId: String) {
        val metrics = metricsMap[eventId] ?: return
        val clientEventEnd = metrics.clientEventEnd
        val serverEventEnd = metrics.serverEventEnd
        if (clientEventEnd != null && serverEventEnd != null) {
            reportMetrics(metrics)
            removeMetrics(eventId)
        }
    }

    /**
     * If the log plugin service is absent, nothing is sent. The record is still removed by the
     * caller. Each duration is added only when both of its marks exist, and any exception is
     * caught.
     */
    private fun reportMetrics(metrics: ChatMetrics) {
        val iThingLogPlugin = PluginManager.service(IThingLogPlugin::class.java)
        if (iThingLogPlugin != null) {
            try {
                val queryMap = HashMap<String, Any?>()
                queryMap["solution_code"] = metrics.solutionCode
                queryMap["session_id"] = metrics.sessionId
                queryMap["event_id"] = metrics.eventId

                calculateAsrFirst(metrics)?.let { queryMap["asr_first"] = it }
                calculateNlgFirst(metrics)?.let { queryMap["nlg_first"] = it }
                calculateSkill(metrics)?.let { queryMap["skill"] = it }
                calculateTtsFirst(metrics)?.let { queryMap["tts_first"] = it }

                calculateAsrTotal(metrics)?.let { queryMap["asr_total"] = it }
                calculateNlgTotal(metrics)?.let { queryMap["nlg_total"] = it }
                calculateTtsTotal(metrics)?.let { queryMap["tts_total"] = it }

                calculateSendTotal(metrics)?.let { queryMap["send_total"] = it }
                calculateRecvTotal(metrics)?.let { queryMap["recv_total"] = it }

                L.i(TAG, "Reporting metrics eventId: " + metrics.eventId + " " + queryMap)
                iThingLogPlugin.event(
                    "thing_c39db838de9b3662b28fddc524b47354",
                    queryMap as Map<String?, Any?>
                )
            } catch (e: Exception) {
                L.e(TAG, "Failed to report metrics for eventId: " + metrics.eventId, e)
            }
        }
    }

    /**
     * Measured from the first audio send, not from the client event end. For example, a send at
     * 1000 and the first ASR at 1350 gives 350.
     */
    private fun calculateAsrFirst(metrics: ChatMetrics): Long? {
        val firstAsrReceive = metrics.firstAsrReceive
        if (firstAsrReceive != null) {
            val audioSendStart = metrics.audioSendStart
            if (audioSendStart != null) {
                return firstAsrReceive!! - audioSendStart
            }
        }
        return null
    }

    /**
     * For example, clientEventEnd at 2000 and the first NLG at 2400 gives nlg_first 400.
     */
    private fun calculateNlgFirst(metrics: ChatMetrics): Long? {
        val firstNlgReceive = metrics.firstNlgReceive
        if (firstNlgReceive != null) {
            val clientEventEnd = metrics.clientEventEnd
            if (clientEventEnd != null) {
                return firstNlgReceive!! - clientEventEnd
            }
        }
        return null
    }

    /**
     * Like the other first-arrival durations, skill is measured from clientEventEnd.
     */
    private fun calculateSkill(metrics: ChatMetrics): Long? {
        val firstSkillReceive = metrics.firstSkillReceive
        if (firstSkillReceive != null) {
            val clientEventEnd = metrics.clientEventEnd
            if (clientEventEnd != null) {
                return firstSkillReceive!! - clientEventEnd
            }
        }
        return null
    }

    private fun calculateTtsFirst(metrics: ChatMetrics): Long? {
        val firstTtsReceive = metrics.firstTtsReceive
        if (firstTtsReceive != null) {
            val clientEventEnd = metrics.clientEventEnd
            if (clientEventEnd != null) {
                return firstTtsReceive!! - clientEventEnd
            }
        }
        return null
    }

    /**
     * Spans from the first audio send to the latest ASR. For example, 1000 to 1900 gives 900.
     */
    private fun calculateAsrTotal(metrics: ChatMetrics): Long? {
        val lastAsrReceive = metrics.lastAsrReceive
        if (lastAsrReceive != null) {
            val audioSendStart = metrics.audioSendStart
            if (audioSendStart != null) {
                return lastAsrReceive!! - audioSendStart
            }
        }
        return null
    }

    /**
     * Spans from clientEventEnd to the latest NLG message.
     */
    private fun calculateNlgTotal(metrics: ChatMetrics): Long? {
        val lastNlgReceive = metrics.lastNlgReceive
        if (lastNlgReceive != null) {
            val clientEventEnd = metrics.clientEventEnd
            if (clientEventEnd != null) {
                return lastNlgReceive!! - clientEventEnd
            }
        }
        return null
    }

    /**
     * Spans from clientEventEnd to the latest audio chunk received.
     */
    private fun calculateTtsTotal(metrics: ChatMetrics): Long? {
        val lastTtsReceive = metrics.lastTtsReceive
        if (lastTtsReceive != null) {
            val clientEventEnd = metrics.clientEventEnd
            if (clientEventEnd != null) {
                return lastTtsReceive!! - clientEventEnd
            }
        }
        return null
    }

    /**
     * The client-side span from startClientEvent to clientEventEnd. For example, 500 to 2000 gives
     * 1500.
     */
    private fun calculateSendTotal(metrics: ChatMetrics): Long? {
        val clientEventEnd = metrics.clientEventEnd
        if (clientEventEnd != null) {
            val clientEventStart = metrics.clientEventStart
            if (clientEventStart != null) {
                return clientEventEnd!! - clientEventStart
            }
        }
        return null
    }

    /**
     * The server-side span from serverEventStart to serverEventEnd.
     */
    private fun calculateRecvTotal(metrics: ChatMetrics): Long? {
        val serverEventEnd = metrics.serverEventEnd
        if (serverEventEnd != null) {
            val serverEventStart = metrics.serverEventStart
            if (serverEventStart != null) {
                return serverEventEnd!! - serverEventStart
            }
        }
        return null
    }

    /**
     * Drops every in-flight record without reporting any of them.
     */
    fun clearAllMetrics() {
        metricsMap.clear()
        sessionToCurrentEventIdMap.clear()
        Log.d(TAG, "Cleared all metrics")
    }
}
