/*
 * Tests the add-device flow in each pairing mode, with StandInCloud acting as the device.
 * newDevice signs in and opens the form, identify enters the product id, paired starts pairing and
 * advances app time, and finishAs names the device and checks that name in TuyaApi. newDevice must
 * run first because it sets signedInAt, which paired waits on. record and finishAs read the
 * current home when called, so they need a signed-in session.
 */
package fr.torvifen.iscssentinel.pairing

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.Screen
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.device
import fr.torvifen.iscssentinel.dashboard.get
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** "+" → new device → the product's pairing mode → the finish screen, against the SDK stand-in and the backend. */
class PairingTest : AppTestBase() {
    /**
     * Wall-clock milliseconds of the last sign-in, or 0 until newDevice runs.
     */
    private var signedInAt = 0L

    /** Signs in (the phone on Wi-Fi "Home", the dashboard's prompts allowed) and opens "+" → new device. */
    private fun newDevice(email: String = World.account(home = "Maison")): Screen {
        World.grantPrompts()
        World.wifi("Home")
        screen.launch().settle(1500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        signedInAt = System.currentTimeMillis()
        return screen.click("add_menu").click("New device")
    }

    private fun Screen.identify(productId: String) = type("device_id_et", productId).type("wifi_password_et", "secret1").click("next_bt")

    /** Time passes on the app's clock (its timers and timeouts) without waiting for it. */
    private fun Screen.later(seconds: Long) = apply { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) }.settle()

    /**
     * A device comes into pairing mode and the pairing ends (the screens wait 5 s before the finish screen). As a real one,
     * it comes some time after the dashboard loaded the device list: the app reloads that list at most every 10 s.
     */
    private fun paired(productId: String, uuid: String? = null): Screen {
        // Sleeps until 10.5 s after sign-in. Signed in 3000 ms ago, it sleeps 7500 ms; once that
        // time is past, maxOf keeps the sleep at 0.
        Thread.sleep(maxOf(0, signedInAt + 10_500 - System.currentTimeMillis()))
        StandInCloud.pairingMode(productId, "New", uuid, emptyMap())
        return screen.settle(1500).later(6)
    }

    /**
     * Uses the screen text as the failure message when the foreground activity's simple name
     * differs.
     */
    private fun on(activity: String) = assertEquals(screen.text(), activity, screen.activity.javaClass.simpleName)

    private fun record(productId: String): SCSCloudDevice {
        val home = World.onMain { get<HomeRepository>().getCurrentHomeId() }
        // single throws if the current home has zero or several records for the product id, so
        // each test pairs a product at most once.
        return (World.onMain { get<SCSCloudApi>().getDevices(home) } as Success).data!!.single { it.productId == productId }
    }

    private fun finishAs(productId: String, name: String) {
        on("PairingFinishActivity")
        screen.type("name", name).click("finish_button")
        val home = World.onMain { get<HomeRepository>().getCurrentHomeId() }
        val id = record(productId).deviceId
        // The name typed must reach the TuyaApi device whose id the backend record gives.
        assertEquals(name, (World.onMain { get<TuyaApi>().getDevices(home) } as Success).data.single { it.devId == id }.name)
    }

    @Test
    fun identifyTheProduct() {
        newDevice().identify("XYZ999")
        assertTrue(screen.text(), screen.has("This QR code has an invalid device ID."))
        // The scan replaces the refused id in device_id_et.
        screen.click("bt_ok").click("barcode_imageView").permissions(true).scan("PVS0014")
        assertEquals("PVS0014", screen.activity.findViewById<EditText>(R.id.device_id_et).text.toString())
        assertTrue(screen.has("Home"))
        screen.click("next_bt")
        on("TuyaDeviceQrCodeConnectivityChoiceActivity")
        assertTrue(screen.has("ETHERNET"))
    }

    @Test
    fun ezPairingAndFinish() {
        val email = World.account(home = "Maison")
        val camera = device(email, "SVI0060", "Garden cam")
        newDevice(email).identify("AAM0125").click("next_bt")
        on("TuyaEZPairingActivity")
        // The Sliding gate choice is read back below as gateType 2, and Garden cam as
        // linkedDeviceId.
        paired("AAM0125").click("gate_type_picker").click("Sliding gate").click("add_camera").click("Garden cam")
            .click("favorite_menu").click("photoContainer").click("Gallery").pick(File.createTempFile("gate", ".png"))
        finishAs("AAM0125", "Portail")
        on("DashboardActivity")
        val saved = record("AAM0125")
        assertEquals(2, saved.gateType)
        assertEquals(camera, saved.linkedDeviceId)
        assertNotNull(saved.pictureUrl)
        assertEquals(Success(true), World.onMain { get<TuyaApi>().getAutoUpgradeStatus(saved.deviceId) })
        assertFalse(get<DeviceRepository>().isFavorite(saved.deviceId))
    }

    @Test
    fun apPairingAfterATimeout() {
        // 101 s of app time with no device is past the pairing timeout, as the next assertion
        // shows.
        newDevice().identify("HCN0071").click("next_bt").later(101)
        assertTrue(screen.has("Pairing timed out"))
        screen.click("OK")
        on("TuyaPairingErrorActivity")
        screen.click("change_mode").click("ACCESS POINT").click("next_bt").click("button_blink_slow").click("next_bt")
        // The phone's Wi-Fi changes before back() returns to TuyaAPPairingActivity.
        World.wifi("SmartLife-1A2B")
        screen.back()
        on("TuyaAPPairingActivity")
        paired("HCN0071")
        finishAs("HCN0071", "Lampe")
    }

    @Test
    fun qrShownOnThePhone() {
        newDevice().identify("SVI0060").click("next_bt")
        on("TuyaQrPairingActivity")
        assertTrue(screen.has("I heard a signal"))
        screen.click("bt_yes")
        assertTrue(screen.text(), !screen.has("I heard a signal") && screen.activity.findViewById<View>(R.id.progress).isShown)
        paired("SVI0060")
        finishAs("SVI0060", "Salon")
    }

    @Test
    fun deviceQrCode() {
        newDevice().identify("PVS0014").click("WI-FI")
        // The device enters pairing mode with uuid door-1. A scanned code ending in another id is
        // refused, and the one ending in door-1 passes the same 5 s wait.
        paired("PVS0014", "door-1").click("next_bt").permissions(true).scan("https://qr.example.org/d/other")
        assertTrue(screen.text(), screen.has("invalid device ID"))
        screen.click("bt_ok").scan("https://qr.example.org/d/door-1").settle(1500).later(6)
        finishAs("PVS0014", "Portier")
    }

    @Test
    fun bluetooth() {
        World.bluetooth()
        // Follows the same timeout path as apPairingAfterATimeout, then switches to Bluetooth,
        // which needs the permission granted before next_bt.
        newDevice().identify("SVI0072").click("next_bt").later(101).click("OK").click("change_mode").click("BLUETOOTH").click("next_bt")
        screen.permissions(true).click("next_bt")
        on("TuyaBLEResearchActivity")
        paired("SVI0072").click("bt_add")
        finishAs("SVI0072", "Jardin")
    }

    @Test
    fun wiredAlarmHub() {
        newDevice().identify("SAL0059").click("next_bt")
        on("TuyaWiredPairingActivity")
        paired("SAL0059")
        assertFalse(screen.has("Garage door"))
        finishAs("SAL0059", "Alarme")
        // A wired alarm hub ends on InitAccessoryActivity rather than on the dashboard.
        on("InitAccessoryActivity")
    }
}
