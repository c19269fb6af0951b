/*
 * Plays back recorded footage from a Tuya camera and wires this screen to a
 * TuyaCameraPlaybackManager that Koin builds from the device id, an optional alarm timestamp and
 * the camera view. User actions go straight to the manager: picking a recording, seeking,
 * play/pause, snapshot, recording and mute. The manager's LiveData streams drive back the date and
 * time labels, seek bar, icons, loading state and snackbars. manageLayout switches between a
 * portrait layout (toolbar, 16:9 video) and a landscape full-screen layout, both at creation and
 * on configuration changes, and rebinds the play/pause observer each time. Lifecycle callbacks are
 * forwarded to the manager, and permission results go to PermissionsManager.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.toTimerString
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraPlaybackBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.TuyaCameraSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraPlaybackManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen hosting one device's playback; it must be started with an intent from getIntent, because
 * onCreate requires the DeviceInfo extra.
 */
class TuyaCameraPlaybackActivity : BaseActivity() {
    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val ALARM_PLAYBACK_TIMESTAMP_KEY = "ALARM_PLAYBACK_TIMESTAMP_KEY"
        private const val PLAYBACK_PICKER_TAG = "playback_picker_dialog"
        /**
         * Milliseconds to wait after a manual return to portrait before rotationRunnable lets the
         * sensor drive orientation again.
         */
        private const val ROTATION_DELAY = 3000L
        /**
         * Portrait video height is width * 9 / 16 in integer pixels, so a 1080 px wide window
         * gives 607 (607.5 truncated).
         */
        private const val ASPECT_RATIO_HEIGHT = 9
        private const val ASPECT_RATIO_WIDTH = 16

        /**
         * The DeviceInfo extra is mandatory, since onCreate reads it with !! and throws if it is
         * absent.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaCameraPlaybackActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }

        /**
         * Adds an alarm time to jump to; when this overload is not used, onCreate reads -1L
         * instead.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, alarmPlaybackTimestamp: Long): Intent {
            return getIntent(context, deviceInfo).apply {
                putExtra(ALARM_PLAYBACK_TIMESTAMP_KEY, alarmPlaybackTimestamp)
            }
        }
    }

    private lateinit var binding: ActivityTuyaCameraPlaybackBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Assigned in onCreate, after deviceInfo is read; onDestroy checks isInitialized before
     * touching it.
     */
    private lateinit var thingCameraPlaybackManager: TuyaCameraPlaybackManager
    private val viewModel: TuyaCameraPlaybackViewModel by viewModel()
    /**
     * Resolved lazily with this activity as its Koin parameter, so it is created on first use.
     */
    private val permissionsManager by inject<PermissionsManager> { parametersOf(this) }
    /**
     * While true, progress updates from the manager leave the seek bar thumb alone so it follows
     * the user's finger.
     */
    private var isDraggingSeekBar = false

    /**
     * Reads the current resources configuration on every access, so it reflects the orientation at
     * the time of the call.
     */
    private val isLandscape: Boolean
        get() {
            val orientation = resources.configuration.orientation
            return orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * Bound to the main looper so rotationRunnable changes requestedOrientation on the UI thread.
     */
    private val rotationHandler = Handler(Looper.getMainLooper())

    // Gives the orientation back to the system after a manual rotation
    private val rotationRunnable = Runnable {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33+ uses the typed overload; both branches are null-checked by the trailing !!.
        deviceInfo = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
            else -> intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)
        }!!
        // -1L is the default when no alarm timestamp was passed and is handed to the manager
        // unchanged.
        val alarmPlaybackTimestamp: Long = intent.getLongExtra(ALARM_PLAYBACK_TIMESTAMP_KEY, -1L)
        // The manager must exist before manageLayout, because manageLayout calls
        // bindPlayPauseButton, which observes manager LiveData.
        thingCameraPlaybackManager = getKoin().get { parametersOf(deviceInfo.deviceId, alarmPlaybackTimestamp, binding.tuyaCameraView) }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Applies the window flags, constraints and visibility for whatever orientation the
        // activity starts in.
        manageLayout(resources.configuration)
        if (!isLandscape) resizeCameraView()
        setClickListeners()
        bindCameraLiveData()
        bindViewModelLiveData()
    }

    /**
     * Both time-piece buttons open the same picker under PLAYBACK_PICKER_TAG, so
     * hidePlaybacksPickerDialog can find and dismiss it; neither opens while a recording is
     * running.
     */
    private fun setClickListeners() {
        binding.changeTimePiece.setOnClickListener {
            if (!thingCameraPlaybackManager.checkIsRecording()) {
               PlaybackPickerBSD(thingCameraPlaybackManager).show(supportFragmentManager, PLAYBACK_PICKER_TAG)
            }
        }
        binding.changeTimePieceFull.setOnClickListener {
            if (!thingCameraPlaybackManager.checkIsRecording()) {
                PlaybackPickerBSD(thingCameraPlaybackManager).show(supportFragmentManager, PLAYBACK_PICKER_TAG)
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // max stays 0 until the progress observer has set a duration; returning here
                // avoids dividing by zero below.
                if (seekBar.max == 0) return
                binding.seekDragInfo.text = progress.formatTimestamp()
                // Places the time label over the thumb by scaling progress across the track width
                // minus both thumb offsets. Example: width 1000, thumbOffset 40, max 600, progress
                // 300 gives 300 * 920 / 600 = 460, plus 20, so seekBar.x + 480.
                binding.seekDragInfo.x = (seekBar.x + progress * (seekBar.width - 2 * seekBar.thumbOffset) / seekBar.max + seekBar.thumbOffset / 2)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No drag mode or label when nothing is loaded.
                if (seekBar.max == 0) return
                isDraggingSeekBar = true
                binding.seekDragInfo.visible()

            }

            // Always clears the drag flag and restarts playback at the released progress, in the
            // same unit as the duration that set max.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isDraggingSeekBar = false
                binding.seekDragInfo.gone()
                thingCameraPlaybackManager.startPlayback(seekBar.progress)
            }
        })
        // Portrait and full-screen controls share the same manager calls; only their visibility
        // differs by orientation.
        binding.playPauseButton.setOnClickListener { thingCameraPlaybackManager.togglePlayPause() }
        binding.playPauseFull.setOnClickListener { thingCameraPlaybackManager.togglePlayPause() }
        // Tapping the landscape overlay hides it; a touch on the camera view brings it back.
        binding.playPauseOverlayContainer.setOnClickListener {
            binding.playPauseOverlayContainer.gone()
        }
        binding.takePicture.setOnClickListener { thingCameraPlaybackManager.takePicture() }
        binding.takePictureFull.setOnClickListener { thingCameraPlaybackManager.takePicture() }
        binding.record.setOnClickListener { thingCameraPlaybackManager.toggleRecording() }
        binding.recordFull.setOnClickListener { thingCameraPlaybackManager.toggleRecording() }
        binding.mute.setOnClickListener { thingCameraPlaybackManager.toggleMute() }
        binding.fullscreen.setOnClickListener {
            changeOrientation()
        }
        binding.backBt.setOnClickListener {
            changeOrientation()
        }
        // The event is still passed to the view's own handler, then consumed by returning true;
        // the overlay appears only on ACTION_DOWN in landscape.
        binding.tuyaCameraView.setOnTouchListener { v, event ->
            v.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN && isLandscape) {
                binding.playPauseOverlayContainer.visible()
            }
            true
        }
    }

    /**
     * Cancels any pending restore first. Leaving landscape locks to sensor portrait and schedules
     * a release after ROTATION_DELAY so device rotation works again. Entering landscape locks to
     * sensor landscape with no release scheduled.
     */
    private fun changeOrientation() {
        rotationHandler.removeCallbacks(rotationRunnable)
        val orientation = if (isLandscape) {
            rotationHandler.postDelayed(rotationRunnable, ROTATION_DELAY)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        requestedOrientation = orientation
    }

    override fun onResume() {
        super.onResume()
        thingCameraPlaybackManager.onResume()
    }

    /**
     * The picker is dismissed whenever the screen pauses, not only on rotation.
     */
    override fun onPause() {
        super.onPause()
        thingCameraPlaybackManager.onPause()
        hidePlaybacksPickerDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending orientation release from running after the activity is gone.
        rotationHandler.removeCallbacks(rotationRunnable)
        if (::thingCameraPlaybackManager.isInitialized) {
            thingCameraPlaybackManager.onDestroy()
        }
    }

    private fun bindCameraLiveData() {
        // Play/pause is bound separately because its observer depends on orientation and is
        // rebound by manageLayout.
        bindPlayPauseButton()
        thingCameraPlaybackManager.selectedTimePieceBean.observe(this) { selectedTimePieceBean ->
            val formatText: String
            val formattedTime: String
            // The placeholder keeps the same character layout as real text, so index 6 is still
            // the '>' the span below colors.
            if (selectedTimePieceBean == null) {
                formattedTime = "--/--/----"
                formatText = "--:-- > --:-- (--:--:--)"
            } else {
                // Formatters are created for each emission and use the device locale.
                val timeSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val dateSdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

                val startDate = Date(selectedTimePieceBean.startTimeInMillisecond)
                val endDate = Date(selectedTimePieceBean.endTimeInMillisecond)

                // startTime and endTime are treated as seconds here. Example: a duration of 3725
                // gives 1 h, (125 / 60) = 2 min, 5 s, shown as 01:02:05.
                val duration = selectedTimePieceBean.endTime - selectedTimePieceBean.startTime
                val hours = duration / 3600
                val minutes = (duration % 3600) / 60
                val seconds = duration % 60
                formattedTime  = dateSdf.format(startDate)
                val startTime = timeSdf.format(startDate)
                val endTime = timeSdf.format(endDate)
                val durationFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                formatText = "$startTime > $endTime ($durationFormatted)"
            }

            val spannable = SpannableString(formatText)
            // Colors only character 6, the '>' in "HH:mm > HH:mm", so this assumes both formats
            // keep a 5-character start time.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_primary)),
                6,
                7,
                0
            )
            binding.currentDateTv.text = formattedTime
            binding.currentTimeTv.text = spannable

        }
        thingCameraPlaybackManager.playbackPlayProgress.observe(this) { videoTime ->
            if (videoTime == null) {
                binding.currentPlayTime.text = "--:--:--"
                binding.endPlayTime.text = "--:--:--"
                binding.seekBar.isEnabled = false
                binding.seekBar.progress = 0
            } else {
                binding.currentPlayTime.text = videoTime.toCurrentString()
                binding.endPlayTime.text = videoTime.toEndString()
                binding.seekBar.isEnabled = true
                // Duration and play time are truncated to Int; the thumb is updated only when the
                // user is not dragging.
                binding.seekBar.max = videoTime.duration.toInt()
                if (!isDraggingSeekBar) binding.seekBar.progress = videoTime.playTime.toInt()
            }

        }
        // Each not-found event shows a snackbar; the emitted value is ignored.
        thingCameraPlaybackManager.timePieceNotFound.observe(this) {
            snackbar(R.string.error_playback_not_found, binding.contextView)
        }
        thingCameraPlaybackManager.isMute.observe(this) { isMute ->
            binding.mute.setImageResource(if (isMute) R.drawable.ic_no_sound else R.drawable.ic_sound)
        }

        thingCameraPlaybackManager.recordingTimer.observe(this) { recordTimer ->
            binding.recordTimerText.text = recordTimer.toTimerString()
        }
        // Starts a blinking indicator while recording: alpha fades 1 to 0 over 500 ms, then
        // reverses, indefinitely, giving a one-second cycle.
        thingCameraPlaybackManager.isRecording.observe(this) { isRecording ->
            if (isRecording) {
                binding.recordTimer.visibility = View.VISIBLE
                val anim = AlphaAnimation(1.0f, 0.0f)
                anim.duration = 500
                anim.interpolator = DecelerateInterpolator(2F)
                anim.repeatCount = Animation.INFINITE
                anim.repeatMode = Animation.REVERSE
                binding.recordTimerIv.startAnimation(anim)
            } else {
                binding.recordTimer.visibility = View.GONE
                // Clearing the animation stops the infinite blink once recording ends.
                binding.recordTimerIv.clearAnimation()
            }
            // Both the portrait and full-screen record icons are updated, whichever is visible.
            binding.record.setImageResource(if (isRecording) R.drawable.ic_record_round else R.drawable.ic_no_record)
            binding.recordFull.setImageResource(
                if (isRecording) R.drawable.ic_record_round_orange else R.drawable.ic_no_record_round_black
            )
        }

        thingCameraPlaybackManager.onPictureCaptured.observe(this) {
            snackbar(getString(R.string.tuya_camera_picture_captured), binding.contextView)
        }

        thingCameraPlaybackManager.onVideoCaptured.observe(this) {
            snackbar(getString(R.string.tuya_camera_video_captured), binding.contextView)
        }

        // Uses request code 1; the result comes back through onRequestPermissionsResult to the
        // same PermissionsManager.
        thingCameraPlaybackManager.onRequestPermission.observe(this) { permission ->
            permissionsManager.requestPermission(1, permission)
        }

        // invisible rather than gone, so the spinner keeps its layout space when hidden.
        thingCameraPlaybackManager.videoIsLoading.observe(this) { isLoading ->
            if (isLoading) binding.videoLoading.visible()
            else binding.videoLoading.invisible()
        }

        thingCameraPlaybackManager.onError.observe(this) { errorTextId ->
            snackbar(errorTextId, binding.contextView)
        }
    }

    /**
     * Removes any earlier isPlaying observer from this owner first, so only one orientation's
     * handler is active. The branch is chosen by isLandscape at bind time, so this must run again
     * after each rotation. The new observer also receives the current value, which updates the
     * newly shown controls.
     */
    private fun bindPlayPauseButton() {
        thingCameraPlaybackManager.isPlaying.removeObservers(this)
        // In landscape, pausing also shows the play overlay; in both layouts, record, picture and
        // mute are enabled only while playing.
        if (isLandscape) {
            thingCameraPlaybackManager.isPlaying.observe(this) { isPlaying ->
                if (isPlaying) {
                    binding.playPauseFull.setImageResource(R.drawable.ic_pause_round)
                    binding.playPauseOverlayContainer.gone()
                    binding.recordFull.isEnabled = true
                    binding.takePictureFull.isEnabled = true
                    binding.mute.isEnabled = true
                } else {
                    binding.playPauseFull.setImageResource(R.drawable.ic_play_round)
                    binding.playPauseOverlayContainer.visible()
                    binding.recordFull.isEnabled = false
                    binding.takePictureFull.isEnabled = false
                    binding.mute.isEnabled = false
                }
            }
        } else {
            thingCameraPlaybackManager.isPlaying.observe(this) { isPlaying ->
                if (isPlaying) {
                    binding.playPauseButton.setImageResource(R.drawable.ic_pause_round)
                    binding.record.isEnabled = true
                    binding.takePicture.isEnabled = true
                    binding.mute.isEnabled = true
                } else {
                    binding.playPauseButton.setImageResource(R.drawable.ic_play_round)
                    binding.record.isEnabled = false
                    binding.takePicture.isEnabled = false
                    binding.mute.isEnabled = false
                }
            }
        }
    }

    private fun bindViewModelLiveData() {
        // Settings are opened only when no recording is running.
        viewModel.onSettingsClick.observe(this) {
            if (!thingCameraPlaybackManager.checkIsRecording()) startActivity(TuyaCameraSettingsActivity.getIntent(this, deviceInfo))
        }
    }

    /**
     * Width comes from the window bounds minus navigation-bar and cutout insets on API 30+, or
     * from the display size on older versions. Height then follows the 16:9 ratio.
     */
    private fun resizeCameraView() {
        val cameraParams = binding.cameraRl.layoutParams
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val widthHeight = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsets = windowManager.currentWindowMetrics.windowInsets
            var insets = windowInsets.getInsets(WindowInsets.Type.navigationBars())

            // Insets.max keeps the larger value per side, so a cutout deeper than the navigation
            // bar wins on that edge.
            windowInsets.displayCutout?.run {
                insets = Insets.max(
                    insets,
                    Insets.of(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
                )
            }

            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom

            widthHeight.x = windowManager.currentWindowMetrics.bounds.width() - insetsWidth
            // The height is computed, but only the width is used for sizing.
            widthHeight.y = windowManager.currentWindowMetrics.bounds.height() - insetsHeight
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getSize(widthHeight)
        }

        val screenWidth = widthHeight.x

        cameraParams.width = screenWidth
        cameraParams.height = screenWidth * ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH

        binding.cameraRl.layoutParams = cameraParams
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_camera, menu)
        val settings = menu.findItem(R.id.settings)
        // Settings are hidden on a guest home; a missing item is skipped by the safe call.
        settings?.isVisible = !viewModel.isOnGuestHome()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the screen; the result still comes from super for every item.
            android.R.id.home -> finish()
            R.id.settings -> viewModel.clickSettings()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Android calls this only for changes the activity handles itself; otherwise the activity is
     * recreated and onCreate runs manageLayout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manageLayout(newConfig)
    }

    /**
     * Order matters: constraints are set before visibility, because the portrait branch of
     * setWidgetVisibility calls resizeCameraView. That call replaces the height set by
     * setLayoutParams. The picker is dismissed, and play/pause is rebound to the layout now shown.
     */
    private fun manageLayout(config: Configuration) {
        setWindowFlag(config)
        setLayoutParams(config)
        setWidgetVisibility(config)
        hidePlaybacksPickerDialog()
        bindPlayPauseButton()
    }

    /**
     * Does nothing when no picker with that tag is attached.
     */
    private fun hidePlaybacksPickerDialog() {
        (supportFragmentManager.findFragmentByTag(PLAYBACK_PICKER_TAG) as BottomSheetDialogFragment?)?.dismiss()
    }

    /**
     * Landscape shows only the full-screen controls and back button and hides the app bar;
     * portrait restores the toolbar and action rows, hides the overlay and resizes the video.
     */
    private fun setWidgetVisibility(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.fullscreenActionContainer.visible()
            binding.backBt.visible()
            binding.fullscreen.gone()
            binding.currentTimePieceContainer.gone()
            binding.actionContainer.gone()
            binding.changeTimePiece.gone()
            binding.appBarLayout.appBarLayout.gone()
        } else {
            binding.currentTimePieceContainer.visible()
            binding.actionContainer.visible()
            binding.changeTimePiece.visible()
            binding.appBarLayout.appBarLayout.visible()
            binding.fullscreen.visible()
            binding.backBt.gone()
            binding.fullscreenActionContainer.gone()
            binding.playPauseOverlayContainer.gone()
            resizeCameraView()
        }
    }

    /**
     * Before API 30, FLAG_FULLSCREEN is set or cleared; from API 30, the status bars are hidden or
     * shown through the insets controller, which is skipped if null.
     */
    private fun setWindowFlag(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            } else {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window.insetsController?.show(WindowInsets.Type.statusBars())
            }
        }
    }

    /**
     * Landscape removes the four edge constraints and fills the parent. Portrait anchors the video
     * below the app bar with a height of 200 px, which resizeCameraView then overrides.
     */
    private fun setLayoutParams(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val params = binding.cameraRl.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        } else {
            val params = binding.cameraRl.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.appBarLayout.appBarLayout.id
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = 200
        }
    }

    /**
     * Forwards results so PermissionsManager can act on the request started from
     * onRequestPermission.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsManager.onPermissionResult(permissions, grantResults)
    }
}
