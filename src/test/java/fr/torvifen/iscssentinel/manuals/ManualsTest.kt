/*
 * Walks the manuals screen: filtering by type, opening a manual as an external VIEW intent for a
 * PDF, and searching with and without matches.
 */
package fr.torvifen.iscssentinel.manuals

import android.content.Intent
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.login
import fr.torvifen.iscssentinel.ui.manuals.ManualsActivity
import fr.torvifen.iscssentinel.ui.manuals.SearchManualsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ManualsTest : AppTestBase() {
    @Test
    fun manualsByTypeAndSearchOpenTheViewer() {
        screen.login(World.account(home = "Maison")).click("settings_menu").click("manuals")
        expect(ManualsActivity::class, "Indoor camera")
        screen.click("Sockets")
        assertTrue(screen.has("Smart socket") && !screen.has("Indoor camera"))
        screen.click("Smart socket")
        // The last entry of screen.external is the intent for the manual just clicked.
        val view = screen.external.last()
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // Only the end of the file name is checked, so the rest of the path may differ.
        assertTrue(view.dataString!!.endsWith("HCN0071-manual.txt"))
        screen.back().click("search").type("search_et", "door").enter("search_et")
        expect(SearchManualsActivity::class, "Garage door opener")
        assertFalse(screen.has("Smart socket") || screen.has("No products"))
        screen.type("search_et", "nothing like it").enter("search_et")
        assertTrue(screen.has("No products"))
    }
}
