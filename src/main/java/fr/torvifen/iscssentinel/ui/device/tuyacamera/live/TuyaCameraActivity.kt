/*
 * Hosts the live camera screen. It reads the device and a notification flag from the launching
 * intent, puts a fresh TuyaCameraLiveFragment into the camera container, and links the toolbar,
 * action buttons and joystick to that fragment's camera manager and view model and to the
 * activity's own view model. Most of this linking waits until the fragment calls
 * onCameraLiveFragmentViewCreated, because it reads the fragment's thingCameraManager and
 * viewModel. Button clicks go to the fragment's manager, or pass through the activity view model,
 * whose LiveData events decide whether to open playback or settings. Orientation decides whether
 * the live view fills the screen or sits in a fixed-height panel under the app bar.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.TuyaCameraSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TuyaCameraPlaybackActivity

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraActivity : BaseActivity(), TuyaCameraLiveFragment.OnCameraLiveListener {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val FROM_NOTIFICATION_KEY = "FROM_NOTIFICATION_KEY"

        /**
         * Builds the launch intent with the device and the notification flag. The flags assignment
         * replaces any flags the intent already had. Keeping a notification launch out of recents
         * pairs with onBackAction, which then ends the whole task.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, fromNotification: Boolean = false): Intent {
            val intent = Intent(context, TuyaCameraActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            intent.putExtra(FROM_NOTIFICATION_KEY, fromNotification)
            if (fromNotification) {
                intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            }
            return intent
        }
    }

    /**
     * Public lateinit, assigned first thing in onCreate. Any access before onCreate throws.
     */
    lateinit var binding: ActivityTuyaCameraBinding

    private lateinit var deviceInfo: DeviceInfo
    private var fromNotification: Boolean = false

    private lateinit var cameraLiveFragment: TuyaCameraLiveFragment

    /**
     * The parameters lambda reads deviceInfo and fromNotification. The view model must therefore
     * first be touched after onCreate has set both fields, as onResume and the LiveData bindings
     * do.
     */
    private val viewModel: TuyaCameraActivityViewModel by viewModel {
        parametersOf(deviceInfo, fromNotification)
    }

    private val permissionsManager: PermissionsManager by inject {
        parametersOf(this)
    }

    /**
     * Enabled from construction, but it only starts receiving back presses once
     * onCameraLiveFragmentViewCreated registers it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        // API 33 and later use the typed overload. On every version the !! makes a launch without
        // the device extra crash with a NullPointerException.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        else
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        fromNotification = intent.getBooleanExtra(FROM_NOTIFICATION_KEY, false)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initCameraFragment()
    }

    private fun initCameraFragment() {
        // A fragment already in camera_rl, for example one the fragment manager restored after
        // recreation, is removed with commitNow. This finishes the removal before the replace
        // below, so cameraLiveFragment always refers to the instance that actually gets attached.
        val existingFragment = supportFragmentManager.findFragmentById(R.id.camera_rl)
        existingFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }

        // The null and false arguments are passed through as they are. Only the device id and the
        // notification flag come from this activity's state.
        cameraLiveFragment = TuyaCameraLiveFragment.newInstance(deviceInfo.deviceId, null, false, fromNotification)

        supportFragmentManager.beginTransaction()
            .replace(R.id.camera_rl, cameraLiveFragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. Once the view model reports the device as no longer new, later
        // resumes just hide the hint.
        showHint()

        viewModel.refreshDeviceName()
    }

    /**
     * The notification case also removes the task, since that launch was kept out of recents and
     * has no screen behind it to return to.
     */
    fun onBackAction() {
        if (fromNotification) {
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    private fun showHint() {
        // For a new device, the hint fades in over 1 s, stays for 3 s, then fades out over 1 s,
        // and the device is marked old. Clearing the listener before the fade-out matters: the
        // same view animator is reused, so otherwise the fade-out's end would run this callback
        // again and loop forever.
        if (viewModel.isNewDevice()) {
            binding.hint.animate()
                .alpha(1f)
                .setDuration(1_000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.hint.animate()
                                .alpha(0f)
                                .setDuration(1000)
                                .setListener(null)

                            viewModel.setToOldDevice()
                        }, 3000)
                    }
                })
        } else {
            binding.hint.gone()
        }
    }

    private fun setJoystickListener() {
        // The joystick listener is only attached when PTZ becomes true. A later false value does
        // not detach it.
        cameraLiveFragment.thingCameraManager.isSupportPTZ.observe(this) { isPTZ ->
            if (isPTZ) {
                binding.joystick.setOnMoveListener(cameraLiveFragment.joystickListener)
            }
        }
    }

    private fun bindCameraLiveData() {
        with(cameraLiveFragment.thingCameraManager) {
            isMute.observe(this@TuyaCameraActivity) {
                binding.mute.setImageResource(if (it) R.drawable.ic_mute else R.drawable.ic_listen_round)
            }
            isRecording.observe(this@TuyaCameraActivity) {
                binding.record.setImageResource(if (it) R.drawable.ic_record_round else R.drawable.ic_no_record)
            }
            isSpeaking.observe(this@TuyaCameraActivity) {
                // Speaking updates that arrive while the stream is not playing are ignored, so the
                // speak tint keeps whatever state it had.
                if (!cameraLiveFragment.thingCameraManager.isPlaying()) return@observe
                binding.speak.setColorFilter(if (it) ResourcesCompat.getColor(resources, R.color.color_primary, theme) else Color.BLACK)
            }
            onRequestPermission.observe(this@TuyaCameraActivity) {
                // Request code 1. The answer comes back through onRequestPermissionsResult, which
                // hands it to the same manager.
                permissionsManager.requestPermission(1, it)
            }
            // Without an SD card the playback icon is only greyed out and stays clickable. The
            // click is then handled by the no-card check in onPlaybackClick.
            isSdCardAvailable.observe(this@TuyaCameraActivity) {
                if (it) {
                    binding.playback.clearColorFilter()
                } else {
                    val color = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
                    binding.playback.setColorFilter(color)
                }
            }
        }
    }

    private fun bindViewModelLiveData() {
        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }

        viewModel.deviceName.observe(this) {
            supportActionBar?.title = it
        }

        // Checks run in order: no SD card shows a message; an ongoing recording is toggled instead
        // of navigating; only otherwise does playback open. The SD status is read from a new
        // CameraFunction.SDCard for this device id on each click.
        viewModel.onPlaybackClick.observe(this) {
            val cameraFunction = CameraFunction.SDCard(deviceInfo.deviceId)

            if (cameraFunction.currentValue == CameraFunction.SDCardStatus.NO_SD_CARD) {
                snackbar(R.string.error_playback_no_sdcard, binding.contextView)
            } else if (cameraLiveFragment.thingCameraManager.checkIsRecording()) {
                cameraLiveFragment.thingCameraManager.toggleRecording()
            } else {
                startActivity(TuyaCameraPlaybackActivity.getIntent(this, deviceInfo))
            }
        }

        viewModel.onSettingsClick.observe(this) {
            // Settings clicks do nothing while a recording is in progress.
            if (!cameraLiveFragment.thingCameraManager.checkIsRecording()) {
                startActivity(TuyaCameraSettingsActivity.getIntent(this, deviceInfo))
            }
        }

        with(cameraLiveFragment.viewModel) {
            // Speak and joystick share one slot: exactly one of them is visible at a time.
            showJoystick.observe(this@TuyaCameraActivity) { showJoystick ->
                if (showJoystick) {
                    binding.speak.gone()
                    binding.joystick.visible()
                } else {
                    binding.speak.visible()
                    binding.joystick.gone()
                }
            }

            accessActionAvailableMediator.observe(this@TuyaCameraActivity) { isAccessActionAvailable ->
                if (isAccessActionAvailable) {
                    binding.accessActionContainer.visible()
                } else {
                    binding.accessActionContainer.gone()
                }
            }

            // A null mode is treated the same as an unavailable one, and its button is hidden.
            lockMode.observe(this@TuyaCameraActivity) { lockMode ->
                binding.lock.visibility = if (lockMode?.available == true) View.VISIBLE else View.GONE
            }

            gateMode.observe(this@TuyaCameraActivity) { gateMode ->
                binding.gate.visibility = if (gateMode?.available == true) View.VISIBLE else View.GONE
            }

            switchChannel.observe(this@TuyaCameraActivity) { switchChannel ->
                binding.platine.visibility = if (switchChannel?.available == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setClickListeners() {
        binding.playback.setOnClickListener { viewModel.clickPlayBack() }
        binding.takePicture.setOnClickListener { cameraLiveFragment.thingCameraManager.takePicture() }
        binding.record.setOnClickListener { cameraLiveFragment.thingCameraManager.toggleRecording() }
        binding.mute.setOnClickListener { cameraLiveFragment.thingCameraManager.toggleMute() }
        binding.speak.setOnClickListener { cameraLiveFragment.thingCameraManager.toggleSpeaking() }
        binding.platine.setOnClickListener { cameraLiveFragment.showSwitchChannelDialog() }
        // Tints the lock in the primary colour for 2 s as visual feedback, then asks the
        // fragment's view model to unlock. The gate button below follows the same pattern.
        binding.lock.setOnClickListener {
            binding.lock.setColorFilter(ResourcesCompat.getColor(resources, R.color.color_primary, theme))
            Handler(Looper.getMainLooper()).postDelayed({ binding.lock.clearColorFilter() }, 2_000)
            cameraLiveFragment.viewModel.unlock()
        }
        binding.gate.setOnClickListener {
            binding.gate.setColorFilter(ResourcesCompat.getColor(resources, R.color.color_primary, theme))
            Handler(Looper.getMainLooper()).postDelayed({ binding.gate.clearColorFilter() }, 2_000)
            cameraLiveFragment.viewModel.openGate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_tuya_camera, menu)

        // A new observer is added each time the menu is created. The safe call means a menu
        // without the settings item is simply skipped.
        viewModel.showSettingsButton.observe(this) { showSettingsButton ->
            menu.findItem(R.id.settings)?.setVisible(showSettingsButton)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both handled items still fall through to the superclass result, rather than
            // returning true here.
            android.R.id.home -> onCustomBackPressed(this)
            R.id.settings -> viewModel.clickSettings()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionsManager.onPermissionResult(permissions, grantResults)
    }

    /**
     * Android calls this, instead of recreating the activity, only for configuration changes the
     * activity declares it handles. The layout is re-applied to the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        manageLayout(newConfig)
    }

    private fun manageLayout(config: Configuration) {
        setLayoutParams(config)
        setWidgetVisibility(config)
    }

    private fun setLayoutParams(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.cameraRl.cameraLiveLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        } else {
            (binding.cameraRl.cameraLiveLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                // In portrait, the view is anchored below the app bar with a fixed height of 600.
                // Layout params take this value in pixels, so the on-screen size depends on screen
                // density.
                topToBottom = binding.appBarLayout.appBarLayout.id
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = 600
            }
        }
    }

    private fun setWidgetVisibility(config: Configuration) {
        // Landscape hides the app bar and the action buttons, leaving only the video. Portrait
        // shows them again.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.appBarLayout.appBarLayout.gone()
            binding.actionContainer.gone()
        } else {
            binding.appBarLayout.appBarLayout.visible()
            binding.actionContainer.visible()
        }
    }


    /**
     * The fragment calls this once its view exists. The current configuration is applied here
     * because onConfigurationChanged only fires for later changes. Every binding below reads the
     * fragment's manager or view model, so none of them can run earlier in onCreate.
     */
    override fun onCameraLiveFragmentViewCreated() {
        val config = resources.configuration

        manageLayout(config)
        setClickListeners()
        bindCameraLiveData()
        bindViewModelLiveData()
        setJoystickListener()

        addOnBackCallback(this, backCallback)
    }

    /**
     * Covers six buttons. Playback and platine are left out. Enabling clears the colour filters,
     * which also removes the speak tint that the isSpeaking observer may have set.
     */
    override fun enableCameraLiveActions(enable: Boolean) {
        binding.takePicture.isEnabled = enable
        binding.record.isEnabled = enable
        binding.speak.isEnabled = enable
        binding.mute.isEnabled = enable
        binding.lock.isEnabled = enable
        binding.gate.isEnabled = enable

        if (enable) {
            binding.takePicture.clearColorFilter()
            binding.record.clearColorFilter()
            binding.speak.clearColorFilter()
            binding.mute.clearColorFilter()
            binding.lock.clearColorFilter()
            binding.gate.clearColorFilter()
        } else {
            val color = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
            binding.takePicture.setColorFilter(color)
            binding.record.setColorFilter(color)
            binding.speak.setColorFilter(color)
            binding.mute.setColorFilter(color)
            binding.lock.setColorFilter(color)
            binding.gate.setColorFilter(color)
        }
    }

}
