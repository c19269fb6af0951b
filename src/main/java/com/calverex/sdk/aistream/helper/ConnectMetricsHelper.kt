/*
 * Records timing marks for one connection attempt, covering the whole connect, the atop step and
 * the socket step, in a single ConnectMetrics owned by each helper instance. Each start/end pair
 * stores elapsedRealtime marks. atopEnd also captures username, host and client type. connectEnd
 * computes cost and sends a report, and report can also be called directly. Each phase duration is
 * sent only when both of its marks exist.
 */
package com.calverex.sdk.aistream.helper

import android.os.SystemClock
import com.calverex.sdk.aistream.bean.ConnectMetrics
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.aistream.ThingStreamConnectInfo
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.log.IThingLogPlugin

class ConnectMetricsHelper {
    private val metrics = ConnectMetrics()

    fun connectStart() {
        metrics.connectStart = SystemClock.elapsedRealtime()
    }

    /**
     * Reports only if connectStart was set. For example, a start at 5000 and an end at 5230 store
     * cost 230 and then report. Each later call sends another report.
     */
    fun connectEnd() {
        metrics.connectEnd = SystemClock.elapsedRealtime()
        if (metrics.connectStart != null) {
            metrics.cost = (metrics.connectEnd!! - metrics.connectStart!!).toInt()
            report()
        }
    }

    fun atopStart() {
        metrics.atopStart = SystemClock.elapsedRealtime()
    }

    fun atopEnd(atopInfo: ThingStreamConnectInfo) {
        metrics.atopEnd = SystemClock.elapsedRealtime()
        metrics.username = atopInfo.username
        // A null or empty host list is recorded as "unknown". Otherwise the first host is used.
        if (atopInfo.hosts != null && !atopInfo.hosts.isEmpty()) {
            metrics.host = atopInfo.hosts[0]
        } else {
            metrics.host = "unknown"
        }
        metrics.clientType = atopInfo.clientType
    }

    fun socketStart() {
        metrics.socketStart = SystemClock.elapsedRealtime()
    }

    fun socketEnd() {
        metrics.socketEnd = SystemClock.elapsedRealtime()
    }

    /**
     * Fields set by atopEnd are sent as null if atopEnd has not run. Failures are caught rather
     * than thrown.
     */
    fun report() {
        val iThingLogPlugin = PluginManager.service(IThingLogPlugin::class.java)
        if (iThingLogPlugin != null) {
            try {
                val queryMap = HashMap<String, Any?>()
                queryMap["username"] = metrics.username
                queryMap["host"] = metrics.host
                queryMap["client_type"] = metrics.clientType
                if (metrics.connectStart != null && metrics.connectEnd != null) {
                    queryMap["cost"] = (metrics.connectEnd!! - metrics.connectStart!!).toLong()
                }
                if (metrics.atopStart != null && metrics.atopEnd != null) {
                    queryMap["time_atop"] = (metrics.atopEnd!! - metrics.atopStart!!).toLong()
                }
                if (metrics.socketEnd != null && metrics.socketStart != null) {
                    queryMap["time_socket"] = (metrics.socketEnd!! - metrics.socketStart!!).toLong()
                }
                L.i(TAG, "Reporting connect metrics: $queryMap")
                iThingLogPlugin.event(
                    "thing_1cc4c42cd834b2adb3b9037779c3e9c8",
                    queryMap as Map<String?, Any?>
                )
            } catch (e: Exception) {
                L.e(TAG, "Error reporting metrics: " + e.message)
            }
        }
    }

    /**
     * Returns the helper's own object, so callers see later updates to it.
     */
    fun getMetrics(): ConnectMetrics {
        return metrics
    }

    companion object {
        private const val TAG = "ai_stream_ConnectHelper"
    }
}
