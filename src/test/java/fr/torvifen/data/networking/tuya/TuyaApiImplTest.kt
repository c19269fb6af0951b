/*
 * Tests TuyaApi as Koin builds it from the networking and repository modules, against
 * StandInCloud, which each setUp resets and gives a single account. Every suspend call goes
 * through call, which keeps running the Robolectric main looper until the coroutine finishes.
 * homeWithPlug chains login, home creation and EZ pairing to yield a home id and device id for the
 * device, state and scene tests. Order matters: the device is put in pairing mode before EZ
 * pairing starts, while the AP pairing test does so only after cancelling.
 */
package fr.torvifen.data.networking.tuya

import android.os.Looper
import com.calverex.smart.home.sdk.StandInCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.sdk.api.IDevListener
import fr.torvifen.data.di.networkingModule
import fr.torvifen.data.di.repositoryModule
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TuyaApiImplTest {
    private lateinit var api: TuyaApi

    @Before
    fun setUp() {
        StandInCloud.reset()
        // Koin is started anew for each test and stopped in tearDown, because startKoin refuses to
        // start while another global context is running.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkingModule, repositoryModule) }
        api = GlobalContext.get().get()
        // The account is registered after the reset, so each test begins with this one account and
        // no homes or devices.
        StandInCloud.account("ana@example.org", "secret1", "1")
    }

    @After
    fun tearDown() = stopKoin()

    /** Runs [block] while the main looper delivers the stand-in's answers. */
    private fun <T> call(block: suspend () -> T): T {
        // Unconfined runs block on the test thread right away, up to its first suspension; it
        // later resumes wherever the callback fires, here in main looper tasks.
        val job = CoroutineScope(Dispatchers.Unconfined).async { block() }
        // Each idle runs the queued main looper tasks. If the coroutine never completes, this loop
        // does not end.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // The deferred is already complete, so runBlocking does not wait: it only unwraps the
        // value or rethrows the coroutine's exception.
        return runBlocking { job.await() }
    }

    /**
     * Casts without a check, so a Failure throws ClassCastException and fails the test at that
     * call.
     */
    private fun <T> Result<T>.data() = (this as Success<T>).data

    private fun homeWithPlug(): Pair<Long, String> {
        call { api.login("ana@example.org", "secret1") }.data()
        val homeId = call { api.createHome("Maison", 2.35, 48.85) }.data().homeId
        StandInCloud.pairingMode("plug01", "Prise", null, mapOf<String, Any>("1" to false))
        // toList collects until the pairing flow completes. The last step must be a
        // PairingSuccess, or the cast throws.
        val steps = call { api.pairDeviceByEzPairing(homeId, "plug01", "wifi", "pass").toList() }
        return homeId to (steps.last() as TuyaPairingStep.PairingSuccess).deviceBean.devId
    }

    @Test
    fun loginIsRefusedWithAWrongPassword() {
        assertEquals(Failure(ApiError.BadLoginOrPassword), call { api.login("ana@example.org", "wrong1") })
        // A refused login leaves no signed-in user, and a later login with the right password
        // still succeeds.
        assertTrue(api.getCurrentUser() is Failure)
        assertEquals("ana@example.org", call { api.login("ana@example.org", "secret1") }.data().email)
    }

    @Test
    fun createdHomeIsListed() {
        call { api.login("ana@example.org", "secret1") }
        val home = call { api.createHome("Maison", 2.35, 48.85) }.data()
        // Because setUp resets StandInCloud, the new home is the only one listed.
        assertEquals(listOf(home.homeId to "Maison"), call { api.getHomes() }.data().map { it.homeId to it.name })
    }

    @Test
    fun ezPairingAddsTheDeviceToTheHome() {
        val (homeId, devId) = homeWithPlug()
        assertEquals(listOf("Prise"), call { api.getDevices(homeId) }.data().filter { it.devId == devId }.map { it.name })
    }

    @Test
    fun stateOfARemovedDeviceIsAnUnknownError() {
        val (homeId, devId) = homeWithPlug()
        assertTrue(call { api.releaseDevice(devId) } is Success)
        // The expected value is a new UnknownError(), so this assertion relies on that type's
        // equality.
        assertEquals(Failure(ApiError.UnknownError()), call { api.getState(homeId, devId) })
    }

    @Test
    fun publishedDpIsReadBackAndReported() {
        val (homeId, devId) = homeWithPlug()
        val reports = mutableListOf<String>()
        ThingHomeSdk.newDeviceInstance(devId).registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String, dpStr: String) { reports += dpStr }
            override fun onRemoved(devId: String) {}
            override fun onStatusChanged(devId: String, online: Boolean) {}
            override fun onNetworkStatusChanged(devId: String, status: Boolean) {}
            override fun onDevInfoUpdate(devId: String) {}
        })
        // The JSON sets dp 1 to true; the plug was paired with it set to false.
        assertTrue(call { api.executeDp("{\"1\":true}", devId, homeId) } is Success)
        // A further idle delivers the listener's report, which is queued apart from the executeDp
        // result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, call { api.queryDevice(devId) }.data().dps["1"])
        // Exactly one report is expected, carrying the same JSON that was published.
        assertEquals(listOf("{\"1\":true}"), reports)
    }

    @Test
    fun savedSceneIsListed() {
        val (homeId, devId) = homeWithPlug()
        val scene = NormalScene().apply {
            name = "Soir"
            actions = listOf(SceneAction().apply {
                actionExecutor = "dpIssue"
                entityId = devId
                executorProperty = mapOf("1" to true)
            })
        }
        val saved = call { api.createScene(homeId, scene) }.data()
        assertEquals(listOf(saved.id to "Soir"), call { api.getSceneList(homeId) }.data().map { it.id to it.name })
    }

    @Test
    fun cancelledApPairingAddsNoDevice() {
        call { api.login("ana@example.org", "secret1") }
        val homeId = call { api.createHome("Maison", 2.35, 48.85) }.data().homeId
        val token = call { api.getAPPairingToken(homeId) }.data()
        // launch is used instead of call, because the pairing flow never completes while no device
        // is found.
        val pairing = CoroutineScope(Dispatchers.Unconfined).launch {
            api.pairDeviceByAPPairing(token, homeId, "plug01", "wifi", "pass").collect {}
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The collector is cancelled while the device is not yet in pairing mode.
        pairing.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // The device enters pairing mode only after cancellation, so a pairing that still ran
        // would add it to the home.
        StandInCloud.pairingMode("plug01", "Prise", null, mapOf<String, Any>("1" to false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), call { api.getDevices(homeId) }.data())
    }
}
