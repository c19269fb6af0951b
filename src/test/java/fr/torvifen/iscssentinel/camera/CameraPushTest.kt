/*
 * Delivers push messages through World.push and checks what the app then shows. It reads
 * notifications from the NotificationManager, looks at the dashboard after an alarm push, and
 * follows the incoming-call flow for a doorbell. The doorbell test sends one ring message five
 * times, each time along a different path: a locked phone, a tap on the notification, its pick-up
 * action, its hang-up action, and a time-out.
 */
package fr.torvifen.iscssentinel.camera

import android.app.Notification
import android.app.NotificationManager
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivity
import fr.torvifen.iscssentinel.ui.doorbell.IncomingCallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CameraPushTest : CameraTestBase() {
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    private fun shown() = manager.activeNotifications.map { it.notification }

    private fun titles() = shown().map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }

    @Test
    fun notificationIsShownAndAnAlarmRefreshesTheCamerasLastAlarm() {
        home()
        World.push(mapOf("gcm.n.e" to "1", "gcm.n.title" to "Alarm", "gcm.n.body" to "Motion", "gcm.n.android_channel_id" to "alarm"))
        // Exactly one notification must be active, titled with the push's gcm.n.title.
        assertEquals(listOf("Alarm"), titles())
        StandInCloud.cameraEvent(devId, "motion", null)
        // A push that carries only the device id, sent after a new motion event; 6 s later no
        // "--:--" may be left on the dashboard.
        World.push(mapOf("devId" to devId))
        screen.settle(6000)
        expect(DashboardActivity::class, "Cam")
        check(!screen.has("--:--")) { screen.text() }
    }

    @Test
    fun doorbellCallIsAnsweredHungUpOrMissed() {
        home("CFI0033", "Bell")
        val ring = mapOf("devId" to devId, "msgType" to "doorbell", "link" to "app://call?cc=1")
        // With the keyguard locked, the ring must reach IncomingCallActivity at once, as
        // World.lock describes.
        World.lock()
        World.push(ring)
        screen.settle(1500)
        expect(IncomingCallActivity::class, "Bell")
        screen.click("pick_up")
        expect(TuyaCameraActivity::class, "Bell")
        screen.back()
        // Unlocked, the ring must wait as a notification, and tapping it leads to the call screen.
        World.lock(false)
        World.push(ring)
        screen.settle().notification("Bell")
        expect(IncomingCallActivity::class, "Bell")
        screen.click("pick_up")
        expect(TuyaCameraActivity::class, "Bell")
        screen.back()
        World.push(ring)
        screen.settle().notification("Bell", string(R.string.doorbell_call_notification_pick_up))
        expect(TuyaCameraActivity::class, "Bell")
        screen.back()
        World.push(ring)
        // The hang-up action must leave no notification at all.
        screen.settle().notification("Bell", string(R.string.doorbell_call_notification_hang_up))
        assertEquals(emptyList<String>(), titles())
        World.push(ring)
        screen.settle()
        // single() fails unless exactly one notification is active; cancelling it first means the
        // title check below sees only what the delete intent produced.
        manager.activeNotifications.single().let { manager.cancel(it.id); it.notification.deleteIntent.send() } // its time-out
        screen.settle()
        assertEquals(listOf(string(R.string.doorbell_missing_call_notification_title)), titles())
    }
}
