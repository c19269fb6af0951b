/*
 * Walks the camera's settings screens from one entry point, settings(). It calls home() with a
 * product id and starting values, then opens the camera and its settings. Each test changes
 * settings through clicks and typed text, then checks the screen and the values stored for the
 * device under numeric keys. Some tests also report a value from the device side and check that
 * the screen follows. The two motion-zone tests run with native graphics for the zone editor.
 */
package fr.torvifen.iscssentinel.camera

import android.view.MotionEvent
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyacamera.TuyaCameraInfoActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.TuyaCameraSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.basic.TuyaCameraBasicSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.battery.TuyaCameraSettingsBatteryActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection.TuyaCameraMotionDetectionSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.TuyaCameraScheduleListActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.sounddetection.TuyaCameraSoundDetectionSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.TuyaCameraStorageSettingsActivity
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

class CameraSettingsTest : CameraTestBase() {
    /**
     * The default product is "SVI0060"; dps are the device's starting values, for example
     * mapOf("139" to false) as the sound test passes.
     */
    private fun settings(productId: String = "SVI0060", dps: Map<String, Any> = emptyMap()) =
        home(productId, dps = dps).click("Cam").click("settings")

    @Test
    fun settingsRenameSetPrivateModeAndNightVisionThenRemoveTheCamera() {
        settings().click("device_name_container").type("edit_device_name_et", "Porch").click("edit")
        expect(TuyaCameraSettingsActivity::class, "Porch")
        screen.click("switch_bt#1").click("night_vision_mode").click(string(R.string.camera_settings_night_vision_on))
        assertEquals(listOf(true, "2"), listOf(dp("105"), dp("108")))
        screen.click("release").click("delete")
        expect(DashboardActivity::class)
        // After removal, the SDK's data instance must hold no device bean for the id.
        assertNull(ThingHomeSdk.getDataInstance().getDeviceBean(devId))
    }

    @Test
    fun basicSettingsFlipIsPublishedAndReadBack() {
        settings().click("basic_settings").click("switch_bt#1").back().click("basic_settings")
        expect(TuyaCameraBasicSettingsActivity::class)
        assertEquals(true, dp("103"))
        check(screen.activity.findViewById<android.widget.CompoundButton>(R.id.switch_bt).isChecked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the zone editor draws its arrows past the view's edge, as real canvases allow
    fun motionDetectionSensitivitySwitchAndZone() {
        settings("CFI0033").click("motion_detection").click("sensitivity")
            .click(string(R.string.camera_settings_motion_detection_sensitivity_high)).settle(500).click("switch_bt#1")
        expect(TuyaCameraMotionDetectionSettingsActivity::class, "High")
        screen.click("switch_bt#3").click("motion_area_edit_zone").settle(1500).click("bt_validate")
        assertEquals(listOf("2", false, true), listOf(dp("106"), dp("134"), dp("168")))
        // Only the prefix is checked, so exactly one region ("num":1) is required while its
        // coordinates may vary.
        check((dp("169") as String).startsWith("{\"num\":1"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun zoneAlongTheBottomEdgeIsDraggedTowardTheEdge() {
        // A zone the camera already holds along the bottom edge, less than two grab bands high; its edge is dragged down.
        val zone = "{\"num\":1,\"region0\":{\"x\":0,\"y\":90,\"xlen\":100,\"ylen\":10}}"
        settings("CFI0033", mapOf("168" to true, "169" to zone)).click("motion_detection").click("motion_area_edit_zone").settle(1500)
        val mask = screen.activity.findViewById<android.view.View>(R.id.mask)
        // Pressed 5 px above the mask's bottom, inside the zone and in the horizontal middle, then
        // moved to the bottom and released there.
        for ((a, y) in listOf(MotionEvent.ACTION_DOWN to mask.height - 5f, MotionEvent.ACTION_MOVE to mask.height.toFloat(), MotionEvent.ACTION_UP to mask.height.toFloat()))
            mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, mask.width / 2f, y, 0))
        screen.settle().click("bt_validate")
        // Dragging toward an edge the zone already touches must leave the stored zone text exactly
        // as it was.
        assertEquals(zone, dp("169"))
    }

    @Test
    fun soundDetectionIsPublished() {
        // Starting values are false and "0"; the switch and the high button must turn them into
        // true and "1".
        settings("SVI0075", mapOf("139" to false, "140" to "0")).click("sound_detection").click("switch_bt").click("high_bt")
        expect(TuyaCameraSoundDetectionSettingsActivity::class)
        assertEquals(listOf(true, "1"), listOf(dp("139"), dp("140")))
    }

    @Test
    fun storageFormatsTheCardAndSetsRecording() {
        // Two "format" clicks, then the on-event record mode and the switch; the card must then
        // read "0 B".
        settings().click("storage").click("format").click("format")
            .click("record_mode").click(string(R.string.camera_settings_storage_record_mode_on_event)).settle(500).click("switch_bt")
        expect(TuyaCameraStorageSettingsActivity::class, "0 B", string(R.string.camera_settings_storage_record_mode_on_event))
        assertEquals(listOf("31250000|0|31250000", "1", false), listOf(dp("109"), dp("151"), dp("150")))
    }

    @Test
    fun scheduleIsCreatedAsATimerAndDeleted() {
        settings().click("motion_detection").click("schedule").click("add_menu").click("monday")
            .click("toggle_mode#1").click("toggle_mode#2").type("input_hour#1", "6").type("input_hour#2", "22").click("validate_bt")
        expect(TuyaCameraScheduleListActivity::class, "06:00 > 22:00", string(R.string.monday))
        // Leaving and reopening the list checks that the entry is read back, not only kept on
        // screen.
        screen.back().click("schedule")
        expect(TuyaCameraScheduleListActivity::class, "06:00 > 22:00")
        screen.click("delete_menu").click("delete").click("delete")
        check(!screen.has("06:00 > 22:00"))
    }

    @Test
    fun batteryFollowsTheCamera() {
        settings("SVI0072").click("battery_settings")
        // Product "SVI0072" starts at "80 %" and not charging; a report of "1" under "146" must
        // switch the label to charging.
        expect(TuyaCameraSettingsBatteryActivity::class, "80 %", string(R.string.camera_battery_settings_power_supply_not_in_charge))
        report("146", "1")
        expect(TuyaCameraSettingsBatteryActivity::class, string(R.string.camera_battery_settings_power_supply_in_charge))
    }

    @Test
    fun deviceInfoAndScenesOpenFromSettings() {
        settings().click("info")
        // The info screen must show the device id and some text containing "10.0.0.".
        expect(TuyaCameraInfoActivity::class, devId, "10.0.0.")
        screen.back().click("scenario")
        expect(ScenarioOfDeviceActivity::class)
    }
}
