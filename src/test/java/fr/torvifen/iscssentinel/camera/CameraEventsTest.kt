package fr.torvifen.iscssentinel.camera

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.TuyaCameraAlarmListActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TuyaCameraPlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CameraEventsTest : CameraTestBase() {
    /**
     * The label is fixed-width, zero-padded text such as "00:01:00", so comparing these strings
     * with > or == follows time order: "00:00:09" < "00:00:10" char by char.
     */
    private fun playTime() = screen.activity.findViewById<TextView>(R.id.current_play_time).text.toString()

    private fun list() = screen.activity.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun playbackPlaysPausesAndResumesTheRecording() {
        home()
        StandInCloud.cameraEvent(devId, "motion", null)
        screen.click("Cam").click("playback").settle(2000)
        expect(TuyaCameraPlaybackActivity::class, "00:01:00")
        val playing = playTime()
        check(playing > "00:00:00") { playing }
        // While paused, two readings taken 1.5 s apart must match; after the second click the time
        // must move past the paused value.
        val paused = screen.click("play_pause_button").settle(1500).let { playTime() }
        assertEquals(paused, screen.settle(1500).let { playTime() })
        check(screen.click("play_pause_button").settle(1500).let { playTime() } > paused)
    }

    @Test
    fun eventsAreListedReadOnTheBackendAndDeleted() {
        home()
        repeat(2) { StandInCloud.cameraEvent(devId, "motion", null) }
        screen.click("camera_alarm")
        expect(TuyaCameraAlarmListActivity::class)
        assertEquals(2, list().adapter!!.itemCount)
        report("110", 5)
        screen.click("decryptImageView")
        // With "110" reported as 5, opening the picture leads to the no-SD-card message and the
        // list stays open; with 1 it opens playback.
        expect(TuyaCameraAlarmListActivity::class, string(R.string.error_playback_no_sdcard))
        report("110", 1)
        screen.click("decryptImageView")
        expect(TuyaCameraPlaybackActivity::class, "00:01:00")
        screen.back().back().click("camera_alarm")
        // The first row's unread marker must be hidden or zero-width while the second's is shown
        // with a width, so exactly one of the two rows has lost it.
        assertEquals(listOf(false, true), (0..1).map { list().getChildAt(it).findViewById<View>(R.id.unread).let { u -> u.isShown && u.width > 0 } })
        screen.click("delete").click("select_all").click("delete_bt").back().click("camera_alarm")
        assertEquals(0, list().adapter!!.itemCount)
    }
}
