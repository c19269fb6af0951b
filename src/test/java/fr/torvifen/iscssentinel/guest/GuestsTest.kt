/*
 * Follows one guest through the UI and reads the results directly from SCSCloudApi's guest records
 * and, at the end, from TuyaApi's home guest list. The owner's account has a single home named
 * Maison, and firstHomeId is read from it.
 */
package fr.torvifen.iscssentinel.guest

import android.graphics.Bitmap
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.allowPrompts
import fr.torvifen.iscssentinel.dashboard.firstHomeId
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.dashboard.login
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class GuestsTest : AppTestBase() {
    /** Invite a guest for a home, see it listed for that home, change its photo, delete it. */
    @Test
    fun inviteEditAndDeleteGuest() {
        val guest = World.account()
        screen.login(World.account(home = "Maison")).allowPrompts().click("add_menu").click("New guest").click("bt_next")
            .type("mail", guest).click("add_remove_home").click("Maison").click("finish_bt")
        assertEquals("DashboardActivity", screen.activity.javaClass.simpleName)
        val home = World.onMain { firstHomeId() }
        // This is a lambda rather than a value, so each call fetches the records again after the
        // latest UI action. The cast and !! make the test fail on an error result or null data.
        val records = { (World.onMain { get<SCSCloudApi>().getGuests(home) } as Success).data!! }
        assertEquals(listOf(guest), records().map { it.email })

        screen.click("settings_menu").click("my_guests")
        // Only the text after the quoted home name is searched, so the guest must be listed under
        // Maison, not just somewhere on screen.
        assertTrue(screen.text().substringAfter("\"Maison\"").contains("\"$guest\""))
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "guest.png")
        // An 8×8 PNG written to the cache directory gives the gallery pick a real image file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.click("editGuest").click("change_photo_guest").click("Gallery").pick(photo).click("finish_bt")
        assertTrue(records().single().pictureUrl != null)

        screen.click("deleteGuest").click("Delete")
        assertTrue(!screen.has(guest) && records().isEmpty())
        assertTrue((World.onMain { get<TuyaApi>().getHomeGuestList(home) } as Success).data.none { it.account == guest })
    }
}
