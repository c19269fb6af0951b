package fr.torvifen.iscssentinel

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.bumptech.glide.Glide
import com.calverex.smart.home.sdk.StandInCloud
import com.google.firebase.FirebaseApp
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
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

    fun tearDown() {
        stopKoin()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        Glide.tearDown()
    }

    fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@example.org"

    /** An account that exists on both sides, made by the app's own registration (code from the stand-in's mailbox), then logged out. */
    fun account(email: String = newEmail(), password: String = "Passw0rd!"): String {
        val auth = GlobalContext.get().get<AuthRepository>()
        check(onMain { auth.getRegisterValidationCode(email) } is Success) { "no verification code for $email" }
        val created = onMain { auth.createAccount(email, password, StandInCloud.verificationCode(email)) }
        check(created is Success) { "account $email not created: $created" }
        onMain { auth.logout() }
        return email
    }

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
