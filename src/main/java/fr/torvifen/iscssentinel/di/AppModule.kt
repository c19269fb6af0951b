/*
 * Binds the app's common services and device managers to their implementations in Koin, so callers
 * resolve interfaces instead of building them. Most bindings are factories that give a new
 * instance on each resolution, while two are singles shared by every caller. Several bindings need
 * runtime parameters, which the caller must pass in declaration order through parametersOf.
 */
package fr.torvifen.iscssentinel.di

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import fr.torvifen.iscssentinel.common.WakeLocker
import fr.torvifen.iscssentinel.common.WakeLockerImpl
import fr.torvifen.iscssentinel.common.connectivity.Connectivity
import fr.torvifen.iscssentinel.common.connectivity.ConnectivityImpl
import fr.torvifen.iscssentinel.common.errorhandler.ApiErrorHandler
import fr.torvifen.iscssentinel.common.errorhandler.ApiErrorHandlerImpl
import fr.torvifen.iscssentinel.common.location.LocationStateProvider
import fr.torvifen.iscssentinel.common.location.LocationStateProviderImpl
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.common.permissions.PermissionsManagerImpl
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.common.photopicker.PhotoPickerImpl
import fr.torvifen.iscssentinel.common.wifi.WifiStateProvider
import fr.torvifen.iscssentinel.common.wifi.WifiStateProviderImpl
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.TuyaAlarmManager
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraPlaybackManager
import fr.torvifen.iscssentinel.ui.doorbell.DoorbellNotificationManager
import fr.torvifen.iscssentinel.ui.doorbell.DoorbellNotificationManagerImpl
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLoggerImpl
import fr.torvifen.iscssentinel.ui.rating.AppRater
import fr.torvifen.iscssentinel.ui.rating.AppRaterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Nearly every binding calls androidContext(), so this module must be loaded into a Koin start
 * that registered an Android context, or resolution throws.
 */
val appModule = module {

    // WakeLocker
    single<WakeLocker> {
        // Koin creates this single on its first request and then hands the same instance to every
        // caller.
        WakeLockerImpl(context = androidContext())
    }

    // Connectivity
    factory<Connectivity> { ConnectivityImpl(androidContext()) }

    // API error handler
    factory<ApiErrorHandler> { ApiErrorHandlerImpl(androidContext()) }

    // Provider
    factory<WifiStateProvider> { WifiStateProviderImpl(androidContext()) }
    factory<LocationStateProvider> { LocationStateProviderImpl(androidContext()) }

    // Tuya managers
    factory { (devId: String, cameraView: ThingCameraView) ->
        TuyaCameraManager(androidContext(), devId, cameraView)
    }
    // The devId is taken from the caller's parametersOf(devId), and each call builds a separate
    // manager.
    factory { (devId: String) -> TuyaAlarmManager(androidContext(), devId) }

    // Parameters are matched by position and cast at resolution, so parametersOf(devId, date,
    // cameraView) out of order fails at runtime.
    factory { (devId: String, date: Long, cameraView: ThingCameraView) ->
        TuyaCameraPlaybackManager(androidContext(), devId, date, cameraView)
    }

    // Utilities
    factory<PermissionsManager> { (activity: Activity) -> PermissionsManagerImpl(activity) }

    // These take the caller's activity instead of androidContext(), so each screen gets an
    // instance bound to its own activity.
    factory<PhotoPicker> { (activity: FragmentActivity) -> PhotoPickerImpl(activity) }

    // This is a single, so every caller shares one notification manager.
    single<DoorbellNotificationManager> { DoorbellNotificationManagerImpl(androidContext()) }

    factory<AppRater> { (activity: FragmentActivity) -> AppRaterImpl(activity) }

    factory<PairingEventLogger> { PairingEventLoggerImpl(androidContext()) }
}
