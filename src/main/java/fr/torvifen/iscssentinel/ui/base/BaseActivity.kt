/*
 * Shared base for the app's screens. In onCreate it restarts from the splash screen when the saved
 * state came from a killed process. It then lays the content out edge to edge, padded for the
 * system bars and keyboard. Unless a subclass turns it off, it also sends the user to login
 * whenever the token manager reports an expired session. onSaveInstanceState writes the process id
 * that onCreate later checks, and both sides use the same key.
 */
package fr.torvifen.iscssentinel.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import fr.torvifen.data.networking.scscloud.SCSCloudTokenManager
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import fr.torvifen.iscssentinel.ui.splash.SplashScreenActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Koin resolves this lazily, on first access, which happens inside the collector once the
     * activity is started.
     */
    private val tokenManager: SCSCloudTokenManager by inject()

    /** Set to false in activities that should NOT redirect to login on session expiry. */
    protected open val handlesSessionExpired: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored state from another process means the app was killed: restart from the splash screen
        savedInstanceState?.apply {
            // A fresh start has no bundle and skips this check. A restore in the same process
            // finds a matching id. Only a new process restarts the app, e.g. saved id 1234 against
            // current 5678.
            if (Process.myPid().toString() != this.getString(PID)) {
                val intent = Intent(applicationContext, SplashScreenActivity::class.java)
                // CLEAR_TASK works only together with NEW_TASK; it drops the restored stack so the
                // splash screen starts alone.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
        applyWindowInsets()
        observeSessionExpired()
    }

    private fun observeSessionExpired() {
        if (!handlesSessionExpired) return
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                tokenManager.sessionExpiredEvents.collect {
                    val intent = Intent(this@BaseActivity, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun applyWindowInsets() {
        // Lets the window draw behind the system bars; the listener below adds back the padding
        // the system no longer applies.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        val attachedScreenView: View = window.decorView.findViewById(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(attachedScreenView) { v, insets ->
            v.updatePadding(
                left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                bottom = maxOf(
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PID, Process.myPid().toString())
    }

    fun <I, O> Activity.registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // Throws ClassCastException if the receiver is not a ComponentActivity.
        return (this as ComponentActivity).registerForActivityResult(contract, callback)
    }

    /**
     * Registered without a lifecycle owner, so the callback stays until callback.remove() is
     * called.
     */
    fun addOnBackCallback(activity: Activity, callback: OnBackPressedCallback) {
        (activity as ComponentActivity).onBackPressedDispatcher.addCallback(callback)
    }

    /**
     * Runs the most recently added enabled callback, or the default back behaviour when none is
     * enabled.
     */
    fun onCustomBackPressed(activity: Activity) {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val PID = "PID"
    }
}
