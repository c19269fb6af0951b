/*
 * One screen-bright wake lock that also wakes the screen when acquired.
 */
package fr.torvifen.iscssentinel.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

class WakeLockerImpl(context: Context) : WakeLocker {

    /**
     * Not reference counted, so one release undoes any number of acquire calls.
     */
    @Suppress("DEPRECATION")
    private val wakeLock: PowerManager.WakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "iscssentinel:wakelock"
        ).apply { setReferenceCounted(false) }

    /**
     * No timeout: the lock stays held until release is called.
     */
    @SuppressLint("WakelockTimeout")
    override fun acquire() {
        wakeLock.acquire()
    }

    override fun release() {
        // Skips release when nothing is held.
        if (wakeLock.isHeld) wakeLock.release()
    }
}
