/*
 * Tests the plug (HCN0071) and the power strip (HCN0072): switching from the app and from the
 * device, control of one outlet or all, and the plug's settings, including rename, photo,
 * favorite, offline alert, firmware, default relay state, info and removal. It also checks that
 * the rename dialog survives recreation. State is read back from the SDK's DeviceBean data points
 * and from the views.
 */
package fr.torvifen.iscssentinel.device

import android.graphics.Bitmap
import android.widget.ImageView
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyacamera.TuyaCameraInfoActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.stat.TuyaSocketStatSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket.TuyaMultipleSocketActivity
import fr.torvifen.iscssentinel.ui.device.tuyasocket.TuyaSocketActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SocketTest : DeviceTestBase() {
    @Test
    fun socketOnOff() {
        home()
        val id = pair("HCN0071", "Plug")
        open("Plug")
        expect(TuyaSocketActivity::class, "Plug")
        // The view is looked up again on each call. A null color filter goes with data point 1
        // false, and a set filter with true.
        val button = { screen.activity.findViewById<ImageView>(R.id.on_Off_Bt).colorFilter }
        assertNull(button())
        screen.click("button_on_off")
        assertEquals(true, bean(id).dps["1"])
        assertNotNull(button())
        screen.click("button_on_off")
        assertEquals(false, bean(id).dps["1"])
        assertNull(button())
        // A change published from the device side must tint the button without any click.
        ThingHomeSdk.newDeviceInstance(id).publishDps("{\"1\":true}", null)
        screen.settle()
        assertNotNull(button())
    }

    @Test
    fun powerStripOneOutletOrAll() {
        home()
        val id = pair("HCN0072", "Strip")
        open("Strip")
        expect(TuyaMultipleSocketActivity::class, "Strip")
        screen.click("socket2")
        // Tapping socket2 switches only outlet 2: data points 1 to 3 read [false, true, false].
        assertEquals(listOf(false, true, false), (1..3).map { bean(id).dps["$it"] })
        screen.click("all_active")
        // From that mixed state, all_active first switches every outlet off, and a second tap
        // switches all three on.
        assertEquals(listOf(false, false, false), (1..3).map { bean(id).dps["$it"] })
        screen.click("all_active")
        assertEquals(listOf(true, true, true), (1..3).map { bean(id).dps["$it"] })
    }

    @Test
    fun socketSettingsInfoAndRemoval() {
        home()
        val id = pair("HCN0071", "Plug")
        open("Plug")
        screen.click("settings").click("device_name_container").type("edit_device_name_et", "").click("edit")
        // An empty name keeps the dialog open and leaves the device name unchanged.
        assertTrue(screen.text(), screen.text().contains("EditDeviceNameDialogFragment"))
        assertEquals("Plug", bean(id).name)
        screen.type("edit_device_name_et", "Lamp").click("edit")
        assertEquals("Lamp", bean(id).name)
        assertTrue(screen.has("Lamp"))

        // An 8×8 PNG written to a temporary file serves as the gallery pick.
        val picture = File.createTempFile("plug", ".png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        screen.click("photoContainer").click(string(R.string.photo_gallery)).pick(picture).settle(2000)
        val repo = get<DeviceRepository>()
        // single() requires the repository to list exactly one device, and the upload must have
        // given it a picture URL.
        assertTrue(repo.getDevices().value!!.single().pictureUrl.isNotEmpty())
        screen.click("favorite_menu")
        assertFalse(repo.isFavorite(id))
        screen.click("switch_bt").click("OK")
        // The offline alert is confirmed with OK, and the repository must then report it as
        // enabled.
        assertEquals(true, World.onMain { repo.getOfflineNotificationStatus(id) }.let { (it as Success).data })
        screen.click("firmware")
        assertTrue(screen.has("Firmware : 1.0.0"))
        screen.click("confirm")

        screen.click("stateDefault").click("relay").click(string(R.string.socket_settings_default_state_on)).settle(500)
        expect(TuyaSocketStatSettingsActivity::class, string(R.string.socket_settings_default_state_on))
        // Choosing the "on" default state for the relay writes "on" to data point 38.
        assertEquals("on", bean(id).dps["38"])
        screen.back().click("info")
        // For the plug, the info button opens TuyaCameraInfoActivity, showing the id, the address
        // and the email.
        expect(TuyaCameraInfoActivity::class, id, "10.0.0.2", email)
        screen.back().click("release").click("delete")
        // Releasing and deleting the device returns to the dashboard, which must no longer list
        // "Lamp".
        expect(DashboardActivity::class)
        assertFalse(screen.has("Lamp"))
    }

    @Test
    fun editNameDialogSurvivesRotation() {
        home()
        val id = pair("HCN0071", "Plug")
        open("Plug")
        // Recreating the activity while the rename dialog is open checks that the dialog is
        // restored and still saves the new name.
        screen.click("settings").click("device_name_container").recreate()
        assertTrue(screen.text(), screen.text().contains("EditDeviceNameDialogFragment"))
        screen.type("edit_device_name_et", "Lamp").click("edit")
        assertEquals("Lamp", bean(id).name)
    }
}
