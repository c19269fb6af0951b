/*
 * Exercises the live camera screen: snapshot and recording saved to the MediaStore, clarity
 * switched between SD and HD, joystick and door-station controls checked against the values read
 * back for the device, and an offline camera offering a retry. Each test starts from home(),
 * sometimes with a product id and device name. It reads results from the screen text, the gallery
 * query and the device's stored values. The door-station tests also cover a hang-up reported by
 * the device and a channel sheet opened again after the activity is recreated.
 */
package fr.torvifen.iscssentinel.camera

import android.provider.MediaStore
import android.view.MotionEvent
import com.alibaba.fastjson.JSON
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CameraLiveTest : CameraTestBase() {
    /**
     * Lists the display names of saved images in cursor order, each cut at its first '_', so a
     * name such as "SNAPSHOT_1.jpg" becomes "SNAPSHOT"; use closes the cursor.
     */
    private fun gallery() = RuntimeEnvironment.getApplication().contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use { c -> List(c.count) { c.moveToPosition(it); c.getString(0).substringBefore('_') } }

    @Test
    fun liveViewSavesPictureAndVideoAndSwitchesClarity() {
        home().click("Cam")
        expect(TuyaCameraActivity::class, "SD")
        screen.click("take_picture")
        expect(TuyaCameraActivity::class, string(R.string.tuya_camera_picture_captured))
        screen.click("record").settle(1500).click("record")
        expect(TuyaCameraActivity::class, string(R.string.tuya_camera_video_captured))
        assertEquals(listOf("SNAPSHOT", "RECORD"), gallery())
        screen.click("resolution").click("HD")
        expect(TuyaCameraActivity::class, "HD")
        screen.click("show_joystick")
        val joystick = screen.activity.findViewById<android.view.View>(R.id.joystick)
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Each event sits at the joystick's right edge, halfway down, with zero times; a down
            // then an up make one tap there.
            joystick.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, joystick.width.toFloat(), joystick.height / 2f, 0))
        screen.settle()
        assertEquals(listOf("2", true), listOf(dp("119"), dp("116")))
    }

    @Test
    fun offlineCameraShowsRetryUntilItIsBack() {
        home()
        StandInCloud.online(devId, false)
        screen.click("Cam")
        expect(TuyaCameraActivity::class, string(R.string.bt_retry))
        StandInCloud.online(devId, true)
        screen.click(string(R.string.bt_retry))
        expect(TuyaCameraActivity::class, "SD")
        check(!screen.has(string(R.string.bt_retry)))
    }

    @Test
    fun doorStationOpensTheGateSwitchesChannelAndHangsUp() {
        home("PVS0014", "Gate").click("Gate").click("gate").click("platine").click("Door 2").settle(2500)
        assertEquals(true, dp("148"))
        // The stored value is a JSON string; its "cc" field must be 2 once "Door 2" was chosen.
        assertEquals(2, JSON.parseObject(dp("232") as String).getIntValue("cc"))
        report("240", true) // the door station hangs up; the person leaves before the screen closes itself
        expect(TuyaCameraActivity::class, string(R.string.tuya_code_visio_camera_live_hung_up_msg))
        screen.back().settle(4500)
        expect(DashboardActivity::class, "Gate")
    }

    @Test
    fun doorStationChannelSheetOpenWhenTheScreenIsRecreated() {
        // recreate() rebuilds the activity while the channel sheet is open; opening it again and
        // choosing Door 2 must still give "cc" 2.
        home("PVS0014", "Gate").click("Gate").click("platine").recreate()
        screen.click("platine").click("Door 2").settle(2500)
        assertEquals(2, JSON.parseObject(dp("232") as String).getIntValue("cc"))
    }
}
