package fr.torvifen.iscssentinel.common.extensions

import java.util.Locale

/**
 * Seconds as a recording timer, e.g. 75 -> "01:15".
 */
fun Int.toTimerString(): String = String.format(Locale.ROOT, "%02d:%02d", this / 60, this % 60)
