package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model.PlaybackPlayProgress
import java.util.Locale

/**
 * Seconds as hours, minutes and seconds, e.g. 3725 -> "01:02:05".
 */
fun Int.formatTimestamp(): String =
    String.format(Locale.getDefault(), "%02d:%02d:%02d", this / 3600, (this % 3600) / 60, this % 60)

fun PlaybackPlayProgress.toCurrentString() = playTime.toInt().formatTimestamp()

fun PlaybackPlayProgress.toEndString() = duration.toInt().formatTimestamp()
