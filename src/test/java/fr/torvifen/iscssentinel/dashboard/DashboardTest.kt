/*
 * Drives the dashboard after a login from the launcher. Devices paired through the SDK and a
 * scenario created from a separate signed-in session must show as cards. Card buttons change
 * device and scene state, and the tabs split devices from scenarios. The prompts shown on first
 * login are refused once, then allowed. The helpers find a card by climbing from the view that
 * shows a name up to the first ancestor holding R.id.action, then read or click views inside that
 * card.
 */
package fr.torvifen.iscssentinel.dashboard

import android.provider.Settings
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.calverex.smart.scene.model.action.SceneAction
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.ScenarioRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.BuildConfig
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardTest : AppTestBase() {
    /** The dashboard card that shows [name]. */
    private fun card(name: String): View {
        // findViewsWithText fills the list with every view showing the name, and first() throws if
        // there is none. The climb then stops at the first ancestor that contains R.id.action.
        var v: View = ArrayList<View>().also { screen.activity.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (v.findViewById<View>(R.id.action) == null) v = v.parent as View
        return v
    }

    /**
     * True while the card's R.id.view is visible. The tests expect it before a tap on a device's
     * action button and not after.
     */
    private fun offShown(name: String) = card(name).findViewById<View>(R.id.view).isShown

    /**
     * Settling after the direct click lets the assertions that follow see the redrawn card.
     */
    private fun tap(name: String, id: Int) = card(name).findViewById<View>(id).performClick().also { screen.settle() }

    @Test
    fun devicesScenesAndQuickActions() {
        val email = World.account(home = "Maison")
        val plug = device(email, "HCN0071", "Plug")
        val garage = device(email, "AAM0125", "Garage")
        val strip = device(email, "HCN0072", "Strip")
        // The block runs as a separate signed-in session that is logged out afterwards. It returns
        // the home id, so the later backend and SDK queries target the same home.
        val home = signedIn(email) {
            get<SCSCloudApi>().createDeviceTuya("sdgone", firstHomeId(), "HCN0071", "u1")
            val on = SceneAction().apply { actionExecutor = "dpIssue"; entityId = plug; executorProperty = mapOf("1" to true) }
            get<ScenarioRepository>().create(firstHomeId(), "Evening", 1, listOf(on), emptyList(), null)
            firstHomeId()
        }
        screen.login(email).allowPrompts()
        assertTrue(screen.text(), listOf("Plug", "Garage", "Strip", "Evening").all { screen.has(it) })
        // Comparing as sets ignores order, but any extra or missing id in the backend's list fails
        // the assertion.
        val records = (World.onMain { get<SCSCloudApi>().getDevices(home) } as Success).data!!.map { it.deviceId }
        assertEquals(setOf(plug, garage, strip), records.toSet())

        assertTrue(offShown("Plug"))
        tap("Plug", R.id.action)
        assertFalse(offShown("Plug"))
        tap("Strip", R.id.action)
        assertFalse(offShown("Strip"))
        assertTrue(offShown("Garage"))
        tap("Garage", R.id.action)
        // The garage card gets an extra 1.5 s before its check, unlike the plug and the strip,
        // which are checked right after the tap.
        screen.settle(1500)
        assertFalse(offShown("Garage"))

        tap("Evening", R.id.action)
        assertTrue(screen.text(), screen.has("Scenario Evening started"))
        // Reads the SDK's scene list again on each call. single() fails unless the home holds
        // exactly one scene.
        val enabled = { (World.onMain { get<TuyaApi>().getSceneList(home) } as Success).data.single().isEnabled }
        val before = enabled()
        // Tapping the card's end container must flip the scene's enabled flag, whichever value it
        // started with.
        tap("Evening", R.id.end_container)
        assertEquals(!before, enabled())

        screen.click("devices_menu")
        assertTrue(screen.has("Plug") && screen.has("Garage") && !screen.has("Evening"))
        screen.click("Scenarios")
        assertTrue(screen.has("Evening") && !screen.has("Plug"))
        // The tab count follows the build flag: 3 tabs with groups enabled, 2 without.
        assertEquals(if (BuildConfig.FEATURE_GROUP_ENABLE) 3 else 2, screen.activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)

        // Groups only when the build says so; the group repository does not create them.
        assertEquals(BuildConfig.FEATURE_GROUP_ENABLE, screen.click("add_menu").has("New group"))
        if (BuildConfig.FEATURE_GROUP_ENABLE) {
            screen.click("New group").type("name", "Salon").click("add_device").click("Plug").click("finish_button")
            assertTrue(screen.has("Not implemented"))
        }
    }

    /** The dashboard's prompts: refusing the overlay closes it; once all is allowed, none comes back. Then the widget drag. */
    @Test
    fun promptsThenReorderKeptAfterRestart() {
        val email = World.account(home = "Maison")
        device(email, "HCN0071", "Plug")
        device(email, "HCN0072", "Strip")
        screen.login(email)
        assertTrue(screen.has("Allow the app to show over other apps."))
        screen.click("Cancel")
        assertTrue(screen.text(), screen.text().startsWith("(no activity left"))
        screen.launch().settle(2000).click("OK")
        // Pressing OK on the overlay prompt must have sent an intent with the overlay-permission
        // settings action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.external.last().action)
        assertTrue(screen.permissions(true).text().contains("permission request: android.permission.POST_NOTIFICATIONS"))
        assertTrue(screen.permissions(true).text().contains("permission request: android.permission.USE_FULL_SCREEN_INTENT"))
        screen.permissions(true).click("OK")
        // After the notification and full-screen intent requests come in that order, the
        // battery-optimization settings intent follows. After that, no dialog may remain.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, screen.external.last().action)
        assertFalse(screen.permissions(true).text().contains("dialog:"))

        // Sorts the two names by where their quoted form first appears in the screen text. For
        // example, "Strip" at index 40 and "Plug" at index 90 give [Strip, Plug].
        val order = { listOf("Plug", "Strip").sortedBy { screen.text().indexOf("\"$it\"") } }
        val before = order()
        screen.drag(before[1], before[0])
        assertEquals(before.reversed(), order())
        // After a restart, neither a prompt nor the swapped order may be lost.
        assertFalse(screen.restart().text().let { "dialog:" in it || "permission request" in it })
        assertEquals(before.reversed(), order())
    }
}
