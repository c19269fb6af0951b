package fr.torvifen.data.common.utils.firebaselogs

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseLogsManagerImpl(context: Context) : FirebaseLogsManager {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The same id goes to Analytics and Crashlytics, linking events and crash reports to one user.
     */
    override fun setCurrentUserId(userId: String) {
        analytics.setUserId(userId)
        crashlytics.setUserId(userId)
    }

    override fun loginEvent() {
        val bundle = Bundle().apply {
            // Data: the Authentication Method used to log the User in the system
            putString("method", "classic")
        }
        // "login" and "sign_up" are Firebase Analytics recommended event names, which take a
        // "method" parameter.
        analytics.logEvent("login", bundle)
    }

    override fun signUpEvent() {
        val bundle = Bundle().apply {
            // Data: the Authentication Method used to log the User in the system
            putString("method", "classic")
        }
        analytics.logEvent("sign_up", bundle)
    }

    override fun unknownDeviceCallEvent() {
        val bundle = Bundle().apply {
            // Data: the Authentication Method used to log the User in the system
            putString("method", "classic")
        }
        // Custom event name; it sends the same "method" parameter as login and sign-up.
        analytics.logEvent("unknown_device_call", bundle)
    }
}
