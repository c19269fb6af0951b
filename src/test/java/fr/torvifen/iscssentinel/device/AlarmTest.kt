package fr.torvifen.iscssentinel.device

import android.view.View
import android.widget.ImageView
import com.calverex.smart.home.sdk.StandInCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.login
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyaalarm.TuyaAlarmInfoActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.hintinstallation.TuyaAlarmHintInstallationSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.TuyaAlarmActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing.TuyaAlarmAccessoryInstallationActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.history.TuyaAlarmHistoryActivity
import fr.torvifen.iscssentinel.ui.pairing.accessory.InitAccessoryActivity
import fr.torvifen.iscssentinel.ui.pairing.finish.PairingFinishActivity
import fr.torvifen.iscssentinel.ui.utils.ISelectedDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AlarmTest : DeviceTestBase() {
    /**
     * Comparing the lock and unlock buttons' color filters shows whether arming changed which of
     * the two is tinted.
     */
    private fun tint(id: Int) = screen.activity.findViewById<ImageView>(id).colorFilter
    /**
     * Pairs the hub, opens it from the dashboard and returns its device id.
     */
    private fun openHub(): String = pair("SAL0059", "Hub").also { open("Hub") }

    @Test
    fun firstSetupAfterPairing() {
        home()
        World.grantPrompts()
        World.wifi("Box")
        screen.login(email).click("add_menu").click("new_device_bt").type("device_id_et", "SAL0059")
            .type("wifi_password_et", "secret123").click("next_bt").click("next_bt").settle(6000)
        StandInCloud.pairingMode("SAL0059", "Hub", null, emptyMap())
        // The loop keeps counting once the finish screen appears but settles only before it, so
        // the wait is at most 40 × 500 ms = 20 s.
        repeat(40) { if (screen.activity !is PairingFinishActivity) screen.settle(500) }
        screen.click("finish_button").settle(3000)
        expect(InitAccessoryActivity::class, string(R.string.alarm_accessory_type_tag), string(R.string.alarm_accessory_type_remote))
        screen.click(string(R.string.alarm_accessory_type_tag)).settle(3000).click("bt_validate")
        assertTrue(screen.text(), screen.has("T01"))
        screen.type("accessory_name_tv", "Badge").click("bt_validate").settle(1000)
        expect(InitAccessoryActivity::class, "Badge")
        screen.click("finish_button")
        expect(DashboardActivity::class, "Alarm hub")
    }

    @Test
    fun armDisarmHomeArmSos() {
        home()
        val id = openHub()
        expect(TuyaAlarmActivity::class, "Hub")
        assertFalse(screen.has(string(R.string.accessory_battery_low)))
        // A third sensor joins the hub with its battery low (4th field 00).
        ThingHomeSdk.newDeviceInstance(id).publishDps("{\"113\":\"020301000000000100\"}", null)
        screen.settle(2000)
        assertTrue(screen.has(string(R.string.accessory_battery_low)))
        screen.click("bt_alarm_lock")
        // The arm mode is already in data point 116 after the click's settle, with no extra wait.
        assertEquals("Arm", bean(id).dps["116"])
        assertTrue(tint(R.id.bt_alarm_lock) != tint(R.id.bt_alarm_unlock))
        screen.click("bt_alarm_home")
        assertEquals("HomeArm", bean(id).dps["116"])
        screen.activity.findViewById<View>(R.id.bt_alarm_sos).performLongClick()
        screen.settle(500)
        assertEquals(true, bean(id).dps["104"])
        // The SOS message is formatted with the arguments 3 and 0.
        assertTrue(screen.text(), screen.has(string(R.string.sos_notification_message, 3, 0)))
        screen.click("bt_alarm_unlock")
        // Disarming also resets data point 104, which the long press on SOS set to true.
        assertEquals(listOf("Disarm", false), listOf(bean(id).dps["116"], bean(id).dps["104"]))
    }

    @Test
    fun historyByDateThenClear() {
        home()
        openHub()
        screen.click("bt_alarm_lock").click("bt_alarm_history")
        expect(TuyaAlarmHistoryActivity::class, "Alarm: Arm")
        // The Calendar fields go straight to onSelectedDate, including the zero-based MONTH.
        // Yesterday must show no entry; today must show the arm event just made.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        (screen.activity as ISelectedDate).onSelectedDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        screen.settle()
        assertFalse(screen.has("Alarm: Arm"))
        val today = Calendar.getInstance()
        (screen.activity as ISelectedDate).onSelectedDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        screen.settle()
        assertTrue(screen.has("Alarm: Arm"))
        // Reopening the history after going back proves the deletion was kept, not just cleared
        // from the open list.
        screen.click("bt_delete_history").back().click("bt_alarm_history")
        assertFalse(screen.has("Alarm: Arm"))
    }

    @Test
    fun accessoriesAddRenameDelete() {
        home()
        openHub()
        screen.click("bt_alarm_accessories").settle(2000)
        expect(TuyaAlarmAccessoryActivity::class, string(R.string.accessory_active))
        screen.click("add_menu").click("bt_motion_detector").settle(3000).click("bt_validate")
        expect(TuyaAlarmAccessoryInstallationActivity::class)
        screen.click("bt_validate").type("accessory_name_tv", "Salon").click("bt_validate").settle(2000)
        expect(TuyaAlarmAccessoryActivity::class, "Salon")
        screen.click("Salon").type("accessory_name_tv", "Entrée").click("bt_validate").settle(2000)
        expect(TuyaAlarmAccessoryActivity::class, "Entrée")
        assertFalse(screen.has("Salon"))
        screen.click("delete#3").click(string(R.string.bt_yes)).settle(2000)
        // Leaving and reopening the accessory list loads it again, so "Entrée" must be gone from
        // the stored list too.
        screen.back().click("bt_alarm_accessories").settle(2000)
        assertFalse(screen.text(), screen.has("Entrée"))
    }

    @Test
    fun settingsCodeDurationPhoneHint() {
        home()
        val id = openHub()
        screen.click("settings").click("sms_security_code").type("code_et", "4321").click("save")
        // The typed code is stored as the string "4321", not as a number.
        assertEquals("4321", bean(id).dps["131"])
        screen.click("siren_duration").click("save")
        // Saving the siren duration unchanged writes 180 to data point 105, and the screen shows
        // it as 180 s = "3 min 0 s".
        assertEquals(180, bean(id).dps["105"])
        assertTrue(screen.has("3 min 0 s"))
        screen.click("wired_detector").click("radio_buttons_normally_closed").click("save")
        assertEquals("NC", bean(id).dps["125"])
        assertTrue(screen.has(string(R.string.alarm_setting_normally_closed)))
        screen.click("centre_phone_number").type("central_phone_et", "0612345678").click("save")
        assertEquals("0612345678", bean(id).dps["130"])
        screen.click("info")
        expect(TuyaAlarmInfoActivity::class, id, "10.0.0.2", email)
        screen.back().click("help_installation")
        expect(TuyaAlarmHintInstallationSettingsActivity::class)
    }
}
