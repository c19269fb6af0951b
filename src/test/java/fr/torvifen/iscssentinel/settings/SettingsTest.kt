/*
 * Checks that notification switches read back the same after a restart, and that each of the three
 * links opens an external VIEW intent. Every test starts with openSettings, which signs in with a
 * home and opens SettingsActivity.
 */
package fr.torvifen.iscssentinel.settings

import android.content.Intent
import android.widget.CompoundButton
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.settings.NotificationSettingsActivity
import fr.torvifen.iscssentinel.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsTest : AppTestBase() {
    private fun openSettings() {
        val email = World.account(home = "Maison")
        World.grantPrompts()
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt").click("settings_menu")
        expect(SettingsActivity::class)
    }

    /**
     * Each entry is true only when its switch is both checked and shown, so a hidden switch reads
     * as false.
     */
    private fun switches() = listOf(R.id.master_switch, R.id.alarm_switch, R.id.family_switch, R.id.notify_switch)
        .map { screen.activity.findViewById<CompoundButton>(it).let { s -> s.isChecked && s.isShown } }

    @Test
    fun notificationChoicesReadBackAfterRestart() {
        openSettings()
        screen.click("notifications_settings").click("alarm_switch")
        screen.restart().click("settings_menu").click("notifications_settings")
        expect(NotificationSettingsActivity::class)
        assertEquals(listOf(true, false, true, true), switches())
        screen.click("master_switch").restart().click("settings_menu").click("notifications_settings")
        // With the master switch off, every entry reads as false after the restart.
        assertEquals(listOf(false, false, false, false), switches())
    }

    @Test
    fun linksOpenTheRemoteConfigPages() {
        openSettings()
        screen.click("legal_notice").back().click("about_scs").back().click("contact_us").back()
        // The intents are compared in click order, and each one must be ACTION_VIEW.
        assertEquals(listOf("https://www.example.com/privacy-policy/en", "https://www.example.com/about", "https://www.example.com/contact"),
            screen.external.map { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString })
    }
}
