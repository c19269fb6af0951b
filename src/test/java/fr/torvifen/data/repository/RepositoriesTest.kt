/*
 * Tests repositories resolved from the app's Koin modules, with SCSCloudServer and GeocodingServer
 * answering over HTTP and StandInCloud reset on each start. Each test must call start first: it
 * builds Koin and writes both servers' base URLs into SharedPreferencesRepository, so the
 * repositories reach those servers. call dispatches on the main looper and spins it with short
 * sleeps, so answers from other threads can be posted back. signIn creates matching accounts on
 * both sides and createHome goes through HomeRepository, so later assertions compare what each
 * side holds.
 */
package fr.torvifen.data.repository

import android.os.Looper
import android.util.Base64
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.data.di.networkingModule
import fr.torvifen.data.di.repositoryModule
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.SCSCloudTokenManager
import fr.torvifen.data.networking.scscloud.model.SCSLoginForm
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GeocodingRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ProductRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.geocoding.GeocodingServer
import stubs.scscloud.SCSCloudServer

/** The repositories as the app's Koin modules build them, against the backend and geocoding replacements and the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {
    /**
     * Set only by start, so tearDown checks isInitialized before stopping it.
     */
    private lateinit var server: SCSCloudServer
    /**
     * Started when the instance is built, and JUnit builds one instance per test, so each test
     * gets its own server, stopped in tearDown.
     */
    private val geocoding = GeocodingServer.start()
    private lateinit var koin: Koin
    /**
     * These getters resolve from the current koin on each access, so they work only after start.
     */
    private val tuya get() = koin.get<TuyaApi>()
    private val scs get() = koin.get<SCSCloudApi>()

    /**
     * A test that needs a differently configured backend passes its own server; otherwise a fresh
     * default one is started.
     */
    private fun start(scsServer: SCSCloudServer = SCSCloudServer.start()) {
        StandInCloud.reset()
        server = scsServer
        koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkingModule, repositoryModule) }.koin
        // The URLs are written after startKoin, since the preferences repository itself comes from
        // Koin.
        koin.get<SharedPreferencesRepository>().setScsCloudApiUrl(server.baseUrl())
        koin.get<SharedPreferencesRepository>().setGeocodingApiUrl(geocoding.baseUrl())
    }

    @After
    fun tearDown() {
        stopKoin()
        // Guards against start never having been reached.
        if (::server.isInitialized) server.stop()
        geocoding.stop()
    }

    /** Runs [block] on the main thread while the main looper delivers the answers. */
    private fun <T> call(block: suspend () -> T): T {
        // Dispatchers.Main runs on the Robolectric main looper, which is why the loop below must
        // keep idling it.
        val job = CoroutineScope(Dispatchers.Main).async { block() }
        // The 2 ms sleep gives server and network threads time to post their answers before the
        // next idle.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2) }
        return runBlocking { job.await() }
    }

    private fun <T> Result<T>.data() = (this as Success<T>).data

    /** An account on both sides, signed in as AuthRepositoryImpl does (backend password: Base64 of the SDK uid). */
    private fun signIn() {
        StandInCloud.account("ana@example.org", "secret1", "33")
        val uid = call { tuya.login("ana@example.org", "secret1") }.data().uid
        // NO_WRAP leaves out the trailing newline, so the backend password equals exactly the
        // Base64 of the uid.
        val password = Base64.encodeToString(uid.toByteArray(), Base64.NO_WRAP)
        // The backend account is created only after the SDK login, because it needs the uid that
        // login returns.
        server.createAccount("ana@example.org", password, uid)
        assertTrue(call { scs.login(SCSLoginForm("ana@example.org", password, "")) } is Success)
    }

    private fun createHome(): Long {
        val homes = koin.get<HomeRepository>()
        call { homes.create("Maison", HomeAddress("1 rue de Rivoli", "", "75001", "Paris", "France"), 48.86, 2.34) }
        // The test expects create to set the current home; if it is still null, !! throws and the
        // test fails.
        return homes.getCurrentHome().value!!.id
    }

    @Test
    fun loginStoresTokensAndA403OnRefreshExpiresTheSession() {
        // This backend is built with non-default arguments; the assertions below expect its token
        // refresh to be refused.
        start(SCSCloudServer.start(1, 1))
        signIn()
        val prefs = koin.get<SharedPreferencesRepository>()
        assertTrue(prefs.getSCSCloudToken().isNotEmpty() && prefs.getSCSCloudRefreshToken().isNotEmpty())
        // The collector is started before getHomes, so the session-expired event already has a
        // waiting subscriber when it is emitted.
        val expired = CoroutineScope(Dispatchers.Unconfined).async { koin.get<SCSCloudTokenManager>().sessionExpiredEvents.first() }
        Thread.sleep(5)
        assertEquals(Failure(ApiError.BadToken), call { koin.get<HomeRepository>().getHomes() })
        assertTrue(expired.isCompleted)
        // Once the session expires, both the access token and the refresh token are expected to be
        // cleared to empty strings.
        assertEquals("" to "", prefs.getSCSCloudToken() to prefs.getSCSCloudRefreshToken())
    }

    @Test
    fun createdHomeIsListedByBothSides() {
        start()
        signIn()
        val id = createHome()
        assertEquals(listOf(id), call { tuya.getHomes() }.data().map { it.homeId })
        // The backend record keeps the home id and the city from the address passed to create.
        assertEquals(listOf(id to "Paris"), call { scs.getHomes() }.data().map { it.homeId to it.city })
        // HomeRepository is expected to report both the name given to create and the city from the
        // backend.
        assertEquals(listOf("Maison" to "Paris"), call { koin.get<HomeRepository>().getHomes() }.data().map { it.name to it.city })
    }

    @Test
    fun deviceListCreatesMissingBackendRecordsAndDeletesStaleOnes() {
        start()
        signIn()
        val homeId = createHome()
        StandInCloud.pairingMode("q4qkptjfybnh4q1g", "Prise", null, mapOf<String, Any>("1" to false))
        val steps = call { tuya.pairDeviceByEzPairing(homeId, "q4qkptjfybnh4q1g", "wifi", "pass").toList() }
        val devId = (steps.last() as TuyaPairingStep.PairingSuccess).deviceBean.devId
        // A backend record whose device id the SDK does not know, so the repository should treat
        // it as stale.
        call { scs.createDevice("gone01", "HCN0071", homeId) }
        assertEquals(listOf(devId), call { koin.get<DeviceRepository>().getDeviceList(homeId) }.data().map { it.sid })
        // Afterwards, the backend is expected to hold only the paired device, with the record
        // created for it, and no gone01.
        assertEquals(listOf(devId to "HCN0071"), call { scs.getDevices(homeId) }.data()!!.map { it.deviceId to it.productId })
    }

    @Test
    fun manualsAreSearched() {
        start()
        signIn()
        val found = call { koin.get<ProductRepository>().searchProductManuals(ProductType.SOCKET, "strip") }
        // Searching sockets for "strip" is expected to return exactly one manual.
        assertEquals(listOf("HCN0072"), found.data().map { it.productId })
    }

    @Test
    fun citiesAreFoundForAPostalCodeAndNoneForAnInvalidOne() {
        start()
        val geocodingRepository = koin.get<GeocodingRepository>()
        // getCityListFor returns a plain list, not a Result: two cities in this order for a valid
        // code.
        assertEquals(listOf("Bourg-en-Bresse", "Saint-Denis-lès-Bourg"), call { geocodingRepository.getCityListFor("01000", "FR") })
        // A four-digit code yields an empty list rather than a failure.
        assertEquals(emptyList<String>(), call { geocodingRepository.getCityListFor("1000", "FR") })
    }
}
