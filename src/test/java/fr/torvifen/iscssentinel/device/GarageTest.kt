/*
 * Covers the smart garage opener (product AAM0125): opening and closing with a linked camera
 * shown, a press made while the opener is offline, the history list, and the settings screen.
 * shownOpen is true only when the open icon carries a SRC_ATOP filter in color_primary.
 * cameraShown reports whether the camera area is visible.
 */
package fr.torvifen.iscssentinel.device

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.ui.device.info.tuyasmartgarage.TuyaSmartGarageInfoActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.TuyaSmartGarageSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.TuyaSmartGarageActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history.TuyaSmartGarageHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GarageTest : DeviceTestBase() {
    private fun shownOpen() = screen.activity.findViewById<ImageView>(R.id.smart_garage_icon_open).colorFilter ==
        PorterDuffColorFilter(ContextCompat.getColor(screen.activity, R.color.color_primary), PorterDuff.Mode.SRC_ATOP)

    private fun cameraShown() = screen.activity.findViewById<View>(R.id.camera_rl).isShown

    @Test
    fun openCloseWithLinkedCameraLive() {
        home()
        val camera = pair("SVI0060", "Cam")
        val id = pair("AAM0125", "Garage")
        // The camera link is saved through DeviceRepository after the dashboard lists the garage
        // and before its screen opens, so the screen starts with the camera shown.
        open("Garage") { get<DeviceRepository>().editDeviceAssociatedCamera(id, get<HomeRepository>().getCurrentHomeId(), camera, null) }
        expect(TuyaSmartGarageActivity::class, "Garage")
        assertTrue(cameraShown())
        assertFalse(shownOpen())
        screen.click("bt_open_close_garage")
        // Data point 1 is set at once by the press. Data point 3 turns true only after a further
        // 1.5 s, and the icon turns to open only after another 10 s.
        assertEquals(true, bean(id).dps["1"])
        screen.settle(1500)
        assertEquals(true, bean(id).dps["3"])
        screen.settle(10000)
        assertTrue(shownOpen())
        screen.click("bt_open_close_garage").settle(2500)
        // The second press returns both data points to false within 2.5 s.
        assertEquals(listOf(false, false), listOf(bean(id).dps["1"], bean(id).dps["3"]))
        assertFalse(shownOpen())
    }

    @Test
    fun doorUpdateShownAfterPressWhileOffline() {
        home()
        val id = pair("AAM0125", "Garage")
        open("Garage")
        StandInCloud.online(id, false)
        screen.settle()
        // pressed without the click's settle, so the door reports open (a second later) once the opener is back online
        screen.activity.findViewById<View>(R.id.bt_open_close_garage).performClick()
        // The opener comes back online only after the press, so the update reaches the screen
        // without a new click.
        StandInCloud.online(id, true)
        screen.settle(1500)
        assertEquals(true, bean(id).dps["3"])
        assertTrue(shownOpen())
    }

    @Test
    fun historyListedThenCleared() {
        home()
        pair("AAM0125", "Garage")
        open("Garage")
        screen.click("bt_open_close_garage").settle(1500).click("bt_smart_garage_history")
        expect(TuyaSmartGarageHistoryActivity::class, "Door opened")
        screen.click("bt_delete_history").back().click("bt_smart_garage_history")
        assertFalse(screen.has("Door opened"))
    }

    @Test
    fun settingsDurationGateTypeCameraPasswordAlerts() {
        home()
        pair("SVI0060", "Cam")
        val id = pair("AAM0125", "Garage")
        open("Garage")
        // A camera merely paired in the home is not shown until it is associated.
        assertFalse(cameraShown())
        screen.click("settings").click("opening_time")
        // Setting the seconds picker to 2 must store 20 in data point 4.
        screen.activity.findViewById<NumberPicker>(R.id.number_picker_second).value = 2
        screen.click("save")
        assertEquals(20, bean(id).dps["4"])
        // Opening garage_type again after saving checks that the swing gate choice was kept.
        screen.click("garage_type").click("swing_gate_bt").click("save").click("garage_type")
        assertTrue(screen.activity.findViewById<RadioButton>(R.id.swing_gate_bt).isChecked)
        screen.back().click("associate_camera").click("Cam")
        // Once Cam is chosen, the settings screen offers to dissociate the camera.
        expect(TuyaSmartGarageSettingsActivity::class, string(R.string.tuya_smart_garage_dissociate_camera))
        screen.click("set_google_password").type("set_password_et", "porte1234").click("edit")
        // The password dialog must be closed after editing.
        assertFalse(screen.text().contains("SetGooglePasswordDialogFragment"))
        screen.activity.findViewById<View>(R.id.open_notif).findViewById<View>(R.id.switch_bt).performClick()
        screen.settle()
        // The repository must report exactly one open/close alert entry, enabled after the switch
        // press.
        val alerts = World.onMain { get<DeviceRepository>().getOpenCloseNotificationsStatus(id) } as Success
        assertEquals(listOf(true), alerts.data.map { it.enabled })
        screen.click("info")
        expect(TuyaSmartGarageInfoActivity::class, id, email)
        screen.back().back().settle(1000)
        // Going back to the garage screen must now show the camera area, because of the
        // association made in settings.
        assertTrue(cameraShown())
    }
}
