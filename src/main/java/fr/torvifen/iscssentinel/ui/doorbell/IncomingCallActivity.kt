/*
 * Shows a full-screen incoming doorbell call that rings, vibrates and wakes the device, then shows
 * a recent camera snapshot or a fallback picture. The intent from getIntent carries a DeviceInfo.
 * onCreate must read it before the view model is first touched, because the view model is built
 * lazily from it. Pick-up and hang-up taps go to the view model. Its onClose event, like onStop,
 * leads into stop, which silences ringtone and vibration, may release the wake lock, and removes
 * the task.
 */
package fr.torvifen.iscssentinel.ui.doorbell

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.WindowInsets
import android.view.WindowManager
import com.google.firebase.analytics.FirebaseAnalytics
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.iscssentinel.common.ThingUtils
import fr.torvifen.iscssentinel.common.WakeLocker
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityIncomingCallBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import android.app.KeyguardManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class IncomingCallActivity : BaseActivity() {

    companion object {
        // device info intent key
        private const val DEVICE_INFO_INTENT_KEY = "DEVICE_INFO_INTENT_KEY"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
         * activity, such as a service or broadcast receiver.
         */
        fun getIntent(context: Context, devId: String, deviceName: String): Intent {
            return Intent(context, IncomingCallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(DEVICE_INFO_INTENT_KEY, DeviceInfo(devId, deviceName, ""))
            }
        }

    }

    private val wakeLocker: WakeLocker by inject()
    private lateinit var binding: ActivityIncomingCallBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Built lazily: the parameters lambda reads deviceInfo when viewModel is first accessed, so
     * touching viewModel before deviceInfo is assigned in onCreate would throw.
     */
    private val viewModel by viewModel<IncomingCallViewModel> { parametersOf(deviceInfo) }

    private var ringtone: Ringtone? = null
    private lateinit var vibrator: Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The trailing double-bang makes a missing or wrongly typed extra crash the activity at
        // once instead of leaving deviceInfo unset.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_INTENT_KEY, DeviceInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_INTENT_KEY) as? DeviceInfo
        }!!

        // Looking up the default ringtone can throw; the failure is logged and ringtone stays
        // null, and every later use goes through ?. so the call still shows, only silently.
        ringtone = try {
            RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE))
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }

        // Looping needs API 28; on older devices the ringtone plays only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone?.isLooping = true
        }

        vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }


        // Each branch uses the newest API available to hide the status bar and dismiss the
        // keyguard; below API 26 both are done with window flags.
        window.apply {
            val km = applicationContext.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.hide(WindowInsets.Type.statusBars())
                km.requestDismissKeyguard(this@IncomingCallActivity, null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                km.requestDismissKeyguard(this@IncomingCallActivity, null)
            } else {
                @Suppress("DEPRECATION")
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            }

            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // Showing over the lock screen and turning the screen on together let the call appear
            // on a locked, sleeping device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                @Suppress("DEPRECATION")
                setShowWhenLocked(true)
                @Suppress("DEPRECATION")
                setTurnScreenOn(true)
            } else {

                @Suppress("DEPRECATION")
                addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }
        }
        // Held until stop is called with true.
        wakeLocker.acquire()
        viewModel.lastCameraAlarm.observe(this) { lastCameraAlarm ->
            // No alarm found counts as NO_ALARM.
            val cameraAlarm = lastCameraAlarm ?: CameraAlarm.NO_ALARM
            // Age of the alarm in milliseconds. For example, an alarm stamped 4,000 ms ago gives
            // delay 4000, which is within the 10,000 ms window, so the snapshot is shown. One
            // stamped 12,000 ms ago falls back to the default picture and error message.
            val delay = System.currentTimeMillis() - cameraAlarm.alarmTime
            val logEvent: String
            if (cameraAlarm != CameraAlarm.NO_ALARM && delay <= 10000) {
                binding.alarmPicture.visible()
                binding.defaultPicture.gone()
                binding.errorMessage.gone()
                ThingUtils.setAlarmPicture(
                    binding.alarmPicture, cameraAlarm.alarmPicture
                )
                logEvent = "visiobell_snapshot_success"
            } else {
                binding.alarmPicture.gone()
                binding.defaultPicture.visible()
                binding.errorMessage.visible()
                logEvent = "visiobell_snapshot_error"
            }
            // Analytics errors are swallowed so they cannot crash the call screen.
            try {
                FirebaseAnalytics.getInstance(this@IncomingCallActivity)
                    .logEvent(logEvent, Bundle.EMPTY)
            } catch (ex: Exception) {
                // analytics failures are ignored
            }
        }
        viewModel.deviceName.observe(this) { name ->
            binding.deviceName.text = name
        }
        // The emitted Boolean decides whether stop releases the wake lock.
        viewModel.onClose.observe(this) {
            stop(it)
        }
        binding.pickUp.setOnClickListener {
            viewModel.pickUp()
        }
        binding.hangUp.setOnClickListener {
            viewModel.hangUp()
        }

        ringtone?.play()

        // Timings in ms: start at once, vibrate 500, pause 1000. The repeat index 0 below restarts
        // from the first entry, so vibration loops until vibrator.cancel in stop.
        val vibrationPattern = longArrayOf(0, 500, 1000)

        val vibrationAttrs = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .build()

        // API 33+ takes VibrationAttributes built from the audio attributes, API 26 to 32 takes
        // the AudioAttributes directly, and older devices use the raw pattern call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(vibrationPattern, 0),
                VibrationAttributes.Builder(vibrationAttrs).build()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0),
                vibrationAttrs)
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibrationPattern, 0)
        }

        val intent = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_ANSWER)
        }

        viewModel.dismissNotification()
    }

    /**
     * finishAndRemoveTask also drops the task that FLAG_ACTIVITY_NEW_TASK created, so the call
     * screen does not linger in recents.
     */
    private fun stop(releaseWakeLock: Boolean) {
        if (releaseWakeLock) {
            wakeLocker.release()
        }
        vibrator.cancel()
        ringtone?.stop()
        finishAndRemoveTask()
    }

    /**
     * Whenever the screen leaves the foreground, the pending timeout is cancelled and the call is
     * torn down with the wake lock released.
     */
    override fun onStop() {
        super.onStop()
        viewModel.cancelTimeout()
        stop(true)
    }
}
