/*
 * Wraps a playback time string; the constant gives its year-to-hour date format.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkCameraPlaybackDate(val playbackTime: String) {
    companion object {
        const val PLAYBACK_DATE_PATTERN = "yyyyMMddHH"
    }
}
