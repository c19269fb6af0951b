/*
 * Checks when the rating dialog appears and what its answers do. The dialog is absent right after
 * sign-in, shown after 20 days and a restart, and kept when the activity is recreated. A bad
 * rating confirmed with bt_yes must send a mail intent to the contact address, after which the
 * dialog stays away. Choosing later records one decline in SharedPreferencesRepository.
 */
package fr.torvifen.iscssentinel.rating

import android.content.Intent
import fr.torvifen.domain.repository.SharedPreferencesRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RatingTest : AppTestBase() {
    @Test
    fun askedAfterTwentyDaysThenMailOnBadRating() {
        val email = World.account(home = "Maison")
        World.grantPrompts()
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        assertFalse(screen.has(string(R.string.rating_app_dialog_title)))
        World.daysPass(20)
        screen.restart()
        expect(DashboardActivity::class, string(R.string.rating_app_dialog_title))
        screen.click("rating_bad_bt").click("bt_yes")
        // The sent intent may wrap the mail intent under EXTRA_INTENT. The wrapped intent is used
        // when present, otherwise the intent itself.
        val mail = screen.external.single().let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        assertEquals(Intent.ACTION_SENDTO to "mailto:contact@example.com", mail.action to mail.dataString)
        assertEquals(listOf("contact@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        // After a bad rating has been answered, the dialog must not come back on the next launch.
        screen.back().restart()
        assertFalse(screen.has(string(R.string.rating_app_dialog_title)))
    }

    @Test
    fun ratingDialogSurvivesRotation() {
        val email = World.account(home = "Maison")
        World.grantPrompts()
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        World.daysPass(20)
        screen.restart()
        expect(DashboardActivity::class, string(R.string.rating_app_dialog_title))
        screen.recreate()
        expect(DashboardActivity::class, string(R.string.rating_app_dialog_title))
        screen.click("later_bt")
        assertFalse(screen.has(string(R.string.rating_app_dialog_title)))
        assertEquals(1, get<SharedPreferencesRepository>().getAppRateDeclineCount())
    }
}
