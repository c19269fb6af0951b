package fr.torvifen.iscssentinel

import android.Manifest
import android.app.KeyguardManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Bundle
import android.bluetooth.BluetoothManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Looper
import android.os.PowerManager
import androidx.work.impl.WorkManagerImpl
import com.bumptech.glide.Glide
import com.calverex.smart.home.sdk.StandInCloud
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import fr.torvifen.iscssentinel.services.CloudMessagingService
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import stubs.geocoding.GeocodingServer
import stubs.scscloud.SCSCloudServer

/**
 * The world around the app under Robolectric: the replacement servers (started once per JVM), the app's own settings
 * pointed at them, the SDK stand-in, and the clean-up Robolectric needs between tests.
 */
object World {
    val scsUrl: String get() = server("stubs.scscloud.url") { SCSCloudServer.start().baseUrl() }
    val geocodingUrl: String get() = server("stubs.geocoding.url") { GeocodingServer.start().baseUrl() }

    // Kept in a system property: a second Robolectric sandbox (another class loader) finds the running server.
    private fun server(key: String, start: () -> String): String =
        synchronized(System.getProperties()) { System.getProperty(key) ?: start().also { System.setProperty(key, it) } }

    /** Called once Robolectric has created App from the manifest, before the launcher activity starts. */
    fun setUp() {
        catchCrashes()
        wifi = null
        StandInCloud.reset()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        with(GlobalContext.get().get<SharedPreferencesRepository>()) {
            setScsCloudApiUrl(scsUrl)
            setGeocodingApiUrl(geocodingUrl)
        }
    }

    /** An exception that no thread of the app caught (Android ends the app with it); [Screen] fails the test with it. */
    @Volatile var crash: Throwable? = null

    // Set after App.onCreate: it replaces Crashlytics' handler, which would end the JVM without a trace.
    private fun catchCrashes() = Thread.setDefaultUncaughtExceptionHandler { t, e ->
        crash = crash ?: AssertionError("the app crashed (thread ${t.name})", e)
    }

    fun checkCrash() = crash?.let { crash = null; throw it }

    /** The process dies and starts again: App.onCreate runs anew; stored settings, the servers and the SDK stand-in's cloud stay. */
    fun restart() {
        tearDown()
        RuntimeEnvironment.getApplication().onCreate()
        catchCrashes()
    }

    fun tearDown() {
        stopKoin()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        Glide.tearDown()
    }

    private var wifi: NetworkCapabilities? = null
    private var told = emptySet<Any>()

    /** The phone is on the Wi-Fi network [ssid]: the system tells each network callback, as soon as it is registered. */
    fun wifi(ssid: String) {
        wifi = NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
            .setTransportInfo(WifiInfo.Builder().setSsid(ssid.toByteArray()).build()).build()
        told = emptySet()
        tellWifi()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone's Bluetooth is on. */
    fun bluetooth() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)

    fun tellWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(cm).apply { setNetworkCallbacksEnabled(true) }
        if (wifi == null || shadow.networkCallbacks == told) return
        told = shadow.networkCallbacks.toSet()
        shadow.setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    /** The person has already allowed what the dashboard asks for on each resume (overlay, notifications, full-screen intents, battery). */
    fun grantPrompts() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** [n] days pass for the rating prompt's first-launch date (the app reads the wall clock, which a run cannot move). */
    fun daysPass(n: Int) = with(GlobalContext.get().get<SharedPreferencesRepository>()) {
        setAppRateTimeFirstLaunch(getAppRateTimeFirstLaunch() - n * 86_400_000L)
    }

    fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@example.org"

    /**
     * An account that exists on both sides, made by the app's own registration (code from the stand-in's mailbox), with
     * a home named [home] made by the app's own repository if given (address from the geocoding data), then logged out.
     */
    fun account(email: String = newEmail(), password: String = "Passw0rd!", home: String? = null): String {
        val auth = GlobalContext.get().get<AuthRepository>()
        check(onMain { auth.getRegisterValidationCode(email) } is Success) { "no verification code for $email" }
        val created = onMain { auth.createAccount(email, password, StandInCloud.verificationCode(email)) }
        check(created is Success) { "account $email not created: $created" }
        if (home != null) {
            check(onMain { auth.login(email, password) } is Success) { "no login for $email" } // the backend knows the home only if asked when signed in
            val address = HomeAddress("Rue de Rivoli", "", "75001", "Paris", "France")
            val made = onMain { GlobalContext.get().get<HomeRepository>().create(home, address, 48.8606, 2.3376) }
            check(made is Success) { "home $home not created: $made" }
        }
        onMain { auth.logout() }
        return email
    }

    /** The phone locks (the keyguard shows; a notification's full-screen intent then starts at once), or unlocks. */
    fun lock(locked: Boolean = true) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setKeyguardLocked(locked)

    /** A push message (its wire keys and values) delivered to the app's messaging service, as Robolectric delivers one. */
    fun push(data: Map<String, String>) = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    /** Runs [block] on the main thread while the main looper delivers the answers it waits for. */
    fun <T> onMain(timeoutMs: Long = 20_000, block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Main.immediate).async { block() }
        val end = System.currentTimeMillis() + timeoutMs
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return runBlocking { job.await() }
    }
}
