package fr.torvifen.iscssentinel.common

/**
 * Keeps the screen on and the device awake while held (live view, incoming doorbell call).
 */
interface WakeLocker {
    fun acquire()
    fun release()
}
