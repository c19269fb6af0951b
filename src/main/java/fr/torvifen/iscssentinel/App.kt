/*
 * Runs the process-wide setup when the app starts. It starts Koin with the layer module lists,
 * then initializes Firebase (Remote Config, Crashlytics, Analytics), then ThingSdk and Fresco, and
 * finally configures WorkManager by hand and queues the Glide cache-cleaning job. Koin comes
 * first, so the dependency graph exists before any of the later SDK setup runs.
 */
package fr.torvifen.iscssentinel

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calverex.smart.sdk.ThingSdk
import fr.torvifen.iscssentinel.common.FrescoManager
import fr.torvifen.iscssentinel.common.glide.CleanGlideCacheWorker
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        initTimber()
        startKoin {
            androidContext(this@App)
            androidLogger(Level.NONE)
            // Load modules
            modules(appModules + domainModules + dataModules)
        }
        initFirebase()
        initTuya()
        initWorkManager()
    }

    private fun initWorkManager() {
        val myConfig = Configuration.Builder()
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

        // WorkManager.initialize throws if WorkManager is already initialized in the process. This
        // must stay the only initialization, and it must run before the enqueue below.
        WorkManager.initialize(this, myConfig)

        CleanGlideCacheWorker.enqueue(this)
    }

    // No Timber tree is planted
    private fun initTimber() {}

    private fun initFirebase() {
        // FirebaseApp is initialized before the helpers below call the Firebase getInstance
        // methods.
        FirebaseApp.initializeApp(this)
        initFirebaseRemoteConfig()
        initFirebaseCrashlytics()
        initFirebaseAnalytics()
    }

    private fun initFirebaseAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.setAnalyticsCollectionEnabled(true)
    }

    private fun initFirebaseCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initFirebaseRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // With a 3600-second minimum interval, a fetch within one hour of the last successful one
        // uses cached values.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Values from the XML defaults are served until a fetch activates remote ones, so
        // RemoteConfigUtil still returns something before the first fetch.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The Boolean result is true only when newly fetched values were activated,
                    // and false when the active values were already current.
                    val updated = task.result
                    // initTimber plants no tree, so neither of these log calls produces output.
                    Timber.d("Config params updated: $updated")
                } else {
                    Timber.d("Fetch failed")
                }
            }
    }

    private fun initTuya() {
        ThingSdk.init(this)
        ThingSdk.setDebugMode(false)
        FrescoManager.initFresco(this)
    }
}
