/*
 * Tests scenes through the scene editor and device screens, then checks what TuyaApi and
 * SCSCloudApi hold. Every test calls start first: it creates the devices, runs seed while signed
 * in, stores the first home's id and logs in. scenes, records, dp and plugAction all rely on the
 * ids start stores. The fixed screen qualifiers give every test the same screen size.
 */
package fr.torvifen.iscssentinel.scene

import android.view.View
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.action.SceneAction
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.ScenarioRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.device
import fr.torvifen.iscssentinel.dashboard.firstHomeId
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.dashboard.login
import fr.torvifen.iscssentinel.dashboard.signedIn
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivity
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScenesTest : AppTestBase() {
    private lateinit var plug: String
    /**
     * garage is set only when withGarage is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var garage: String
    private var home = 0L

    /** An account with a home holding a socket (and a garage opener), signed in from the launcher; [seed] scenes made first. */
    private fun start(withGarage: Boolean = false, seed: suspend () -> Unit = {}) {
        val email = World.account(home = "Maison")
        plug = device(email, "HCN0071", "Plug")
        if (withGarage) garage = device(email, "AAM0125", "Garage")
        // seed runs inside the same signed-in block before firstHomeId, so seeded scenes already
        // exist when the UI logs in.
        home = signedIn(email) { seed(); firstHomeId() }
        screen.login(email)
    }

    private fun scenes() = (World.onMain { get<TuyaApi>().getSceneList(home) } as Success).data
    /**
     * orEmpty turns null data into an empty list, so a home without scene records reads as empty.
     */
    private fun records() = (World.onMain { get<SCSCloudApi>().getScenes(home) } as Success).data.orEmpty()
    private fun dp(devId: String, dp: String) = ThingHomeSdk.getDataInstance().getDeviceBean(devId).dps[dp]
    private fun finishEnabled() = screen.activity.findViewById<View>(R.id.finish_button).isEnabled
    private fun newScene() = screen.click("add_menu").click("new_scenario_bt")
    /**
     * Builds a dpIssue action on the plug that sets data point 1 to on or off.
     */
    private fun plugAction(on: Boolean) = SceneAction().apply { actionExecutor = "dpIssue"; entityId = plug; executorProperty = hashMapOf<String, Any>("1" to on) }
    private suspend fun seedScene(name: String, vararg actions: SceneAction) =
        get<ScenarioRepository>().create(firstHomeId(), name, 1, actions.toList(), emptyList(), null).let { check(it is Success) { "$it" } }

    @Test
    fun createSceneWithPictureTriggerAndReorderedActions() {
        start()
        newScene()
        assertFalse(finishEnabled())
        screen.type("name", "Evening")
        assertFalse("a scene without an action is refused", finishEnabled())
        screen.click("add_action").click("notif_bt")
        assertTrue(finishEnabled())
        screen.type("name", "")
        assertFalse("a scene without a name is refused", finishEnabled())
        screen.type("name", "Evening")
        // Writes the 64 bytes 0 to 63 so the gallery pick returns a non-empty file.
        val picture = File.createTempFile("scene", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        screen.click("photoContainer").click(string(R.string.photo_gallery)).pick(picture)
        screen.click("add_trigger").click("device_bt").click("Plug").click("DP 1").click("true")
        listOf("5", "9").forEach { screen.click("add_action").click("delay_bt").type("seconds_number_picker", it).click("finish_button") }
        // After the drag, the 5 s delay comes before the notification. remove#4 targets the 9 s
        // delay, as its confirmation text shows, which leaves delay and then appPushTrigger below.
        screen.drag("Notification", "Delay 0:0:5").click("remove#4")
        assertTrue(screen.text(), screen.has("Delay 0:0:9?"))
        screen.click("Delete").click("finish_button")
        expect(DashboardActivity::class, "Evening")
        val scene = scenes().single()
        assertEquals(listOf("delay", "appPushTrigger"), scene.actions.map { it.actionExecutor })
        // The plug trigger on DP 1 set to true becomes the condition dp1 == true.
        assertEquals(listOf(plug to listOf(listOf("dp1", "==", true))), scene.conditions.map { it.entityId to it.expr })
        val record = records().single()
        assertEquals(scene.id, record.sceneId)
        assertTrue(record.pictureUrl.orEmpty().isNotEmpty())
    }

    @Test
    fun valuePlaceAndTimerTriggers() {
        start(withGarage = true)
        // On DP 4, minus at the minimum of 0 stays at 0, three presses of plus reach 3, and
        // buttonSup gives the > comparison, so the result is dp4 > 3.
        newScene().click("add_trigger").click("device_bt").click("Garage").click("DP 4").click("buttonMoins").click("buttonPlus", 3).click("buttonSup").click("finish_bt")
        screen.click("add_trigger").click("place_bt").click("Sunrise / sunset").click("Sunset")
        screen.click("add_trigger").click("time_bt").click("bt_repeat").click("monday").click("validate_bt").click("validate_bt")
        assertTrue(screen.has("Monday"))
        screen.click("add_action").click("notif_bt").type("name", "Dusk").click("finish_button")
        expect(DashboardActivity::class, "Dusk")
        val c = scenes().single().conditions
        // There is one entity type per trigger, in the order added: device, place, timer.
        assertEquals(listOf(1, 3, 6), c.map { it.entityType })
        assertEquals("\"-\" at the minimum 0 stays at 0", listOf(listOf("dp4", ">", 3)), c[0].expr)
        assertEquals(listOf(listOf("sunsetrise", "==", "sunset")), c[1].expr)
        // The Monday repeat is stored as the loops string of the timer's first expression entry.
        assertEquals("0100000", (c[2].expr[0] as Map<*, *>)["loops"])
    }

    @Test
    fun timerPickerOpenWhenTheScreenIsRecreated() {
        start()
        // Each recreate() happens while a picker is open, and the flow must still save both the
        // time and Monday.
        newScene().click("add_trigger").click("time_bt").click("bt_repeat").recreate()
        screen.click("bt_date").recreate()
        screen.click("bt_repeat").click("monday").click("validate_bt").click("validate_bt")
        assertTrue(screen.text(), screen.has("Time") && screen.has("Monday"))
    }

    @Test
    fun deviceDelayAndNotificationActionsRun() {
        start(withGarage = true)
        newScene().click("add_action").click("device_bt").click("Plug").click("DP 1").click("true")
        screen.click("add_action").click("device_bt").click("Garage").click("DP 4").click("buttonMoins").click("buttonPlus", 3).click("finish_bt")
        screen.click("add_action").click("delay_bt").type("seconds_number_picker", "2").click("finish_button")
        screen.click("add_action").click("device_bt").click("Plug").click("DP 1").click("false")
        screen.click("add_action").click("notif_bt").type("name", "Morning").click("finish_button")
        assertEquals(listOf("dpIssue", "dpIssue", "delay", "dpIssue", "appPushTrigger"), scenes().single().actions.map { it.actionExecutor })
        screen.click("devices_menu").click("Scenarios").click("action")
        assertTrue(screen.has("Scenario Morning started"))
        // Right after the scene starts, the plug is on and garage DP 4 is 3. settle(2500) passes
        // the 2 s delay, so the final plug action has turned it off.
        assertEquals(true, dp(plug, "1"))
        assertEquals("\"-\" at 0 stays at 0", 3, dp(garage, "4"))
        screen.settle(2500)
        assertEquals(false, dp(plug, "1"))
    }

    @Test
    fun editFavouriteAndDeleteScene() {
        start { seedScene("Evening", plugAction(true), SceneAction().apply { actionExecutor = "appPushTrigger" }) }
        val id = scenes().single().id
        // The state is read before the click, so the toggle is checked whichever way it started.
        val favourite = get<ScenarioRepository>().isFavorite(id)
        screen.click("devices_menu").click("Scenarios").click("Evening")
        expect(EditSceneActivity::class, "Notification")
        screen.click("favorite_menu")
        assertEquals(!favourite, get<ScenarioRepository>().isFavorite(id))
        // remove#2 drops the notification, which leaves only the plug's dpIssue action.
        screen.type("name", "Night").click("remove#2").click("Delete").click("finish_button")
        val scene = scenes().single()
        assertEquals("Night" to listOf("dpIssue"), scene.name to scene.actions.map { it.actionExecutor })
        screen.click("Night").click("delete_menu").click("Delete")
        expect(DashboardActivity::class)
        assertTrue(scenes().isEmpty() && records().isEmpty())
    }

    @Test
    fun runSceneFromScenariosOfDevice() {
        start { seedScene("Evening", plugAction(true)); seedScene("Alert", SceneAction().apply { actionExecutor = "appPushTrigger" }) }
        screen.click("Plug").click("settings").click("scenario")
        expect(ScenarioOfDeviceActivity::class, "Evening")
        // Only scenes that act on the plug are listed under it, so Alert, which only notifies, is
        // absent.
        assertFalse(screen.has("Alert"))
        screen.click("action")
        assertTrue(screen.has("Scenario Evening started"))
        assertEquals(true, dp(plug, "1"))
    }
}
