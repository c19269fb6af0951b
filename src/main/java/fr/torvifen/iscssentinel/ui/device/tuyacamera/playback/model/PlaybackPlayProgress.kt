/*
 * Holds one playback position with its clip bounds; playTime and duration are offsets from
 * startTime, so start 100, end 160 and current 130 give 30 of 60.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model

data class PlaybackPlayProgress(val startTime: Long, val endTime: Long, val currentTime: Long) {

    val playTime
        get() = currentTime - startTime

    val duration
        get() = endTime - startTime
}
