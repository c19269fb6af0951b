/*
 * Shows a device's live camera stream with its controls, and adapts them to screen orientation and
 * to what the camera supports. onCreate reads the arguments, then onCreateView inflates the
 * binding and asks Koin for a TuyaCameraManager tied to the device id and this binding's camera
 * view. onViewCreated runs cameraInitProcess, which may wake and unlock the screen, lays out for
 * the current orientation, wires clicks and subscribes to LiveData from both the manager and
 * TuyaCameraLiveViewModel. Stream state decides whether action buttons are enabled, here and in
 * the host activity through OnCameraLiveListener. Each orientation change reruns manageLayout,
 * which rebinds the list and bottom-bar observers to the widgets of the new orientation, while
 * lifecycle calls are forwarded to the manager.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.WakeLocker
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.longSnackbar
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.extensions.toTimerString
import fr.torvifen.iscssentinel.databinding.CameraLiveLayoutBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.tuyacamera.channel.SwitchChannelBottomSheetDialogFragment
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager.StreamState
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraResolution
import io.github.controlwear.virtual.joystick.android.JoystickView
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The host activity must implement OnCameraLiveListener, which onAttach checks; setLoading comes
 * from Loading and is driven by the view model's isLoading.
 */
class TuyaCameraLiveFragment : Fragment(), Loading {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraBinding: CameraLiveLayoutBinding

    /**
     * Set in onAttach and cleared in onDetach, so every call goes through ?. and is skipped while
     * detached.
     */
    private var listener: OnCameraLiveListener? = null

    /**
     * Acquired in cameraInitProcess and released in onStop, in both cases only when
     * fromNotification is true.
     */
    private val wakeLocker: WakeLocker by inject()
    /**
     * Must be set by onCreate before viewModel or thingCameraManager are first used, since both
     * are built with it.
     */
    private lateinit var deviceId: String
    /**
     * Null when no channel was given; newInstance stores null as -1 and onCreate turns -1 back
     * into null.
     */
    private var deviceChannel: Int? = null
    private var fromLinkedDevice: Boolean = false
    private var fromNotification: Boolean = false
    /**
     * Ensures the automatic mute toggle for notification launches happens at most once per
     * fragment instance, on the first Playing state.
     */
    private var notificationMuteToggled: Boolean = false
    /**
     * Main-looper handler that holds the delayed orientation unlock scheduled by
     * changeOrientation.
     */
    private val rotationHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Releases the forced orientation so the sensor can rotate the screen freely again; onDestroy
     * and each changeOrientation call cancel it if pending.
     */
    private val rotationRunnable: Runnable = Runnable {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Created lazily on first access with deviceId and deviceChannel, so the first access has to
     * come after onCreate has read the arguments.
     */
    internal val viewModel: TuyaCameraLiveViewModel by viewModel {
        parametersOf(deviceId, deviceChannel)
    }
    /**
     * Built anew in each onCreateView; onDestroy checks isInitialized because the view may never
     * have been created.
     */
    internal lateinit var thingCameraManager: TuyaCameraManager
    /**
     * True until the first turnOffVideo emission, which is consumed without reacting so only later
     * changes trigger the hang-up flow.
     */
    private var onInit: Boolean = true
    /**
     * Reads the current resources configuration on each call instead of caching it, so it follows
     * rotations.
     */
    private val isLandscape: Boolean
        get() {
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * Assigned only when the manager reports PTZ support; reading it before then throws.
     */
    internal lateinit var joystickListener: JoystickView.OnMoveListener

    /**
     * Arguments are expected from newInstance; if the device id is missing, an
     * IllegalArgumentException is thrown here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceId = it.getString(ARG_DEVICE_ID)
                ?: throw IllegalArgumentException("deviceId is required")
            // Undoes the sentinel from newInstance, e.g. a stored 2 stays 2 while a stored -1
            // becomes null.
            deviceChannel = it.getInt(ARG_DEVICE_CHANNEL, -1).takeIf { channel -> channel != -1 }
            fromLinkedDevice = it.getBoolean(ARG_FROM_LINKED_DEVICE, false)
            fromNotification = it.getBoolean(ARG_FROM_NOTIFICATION, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cameraBinding = CameraLiveLayoutBinding.inflate(layoutInflater, container, false)
        // Koin resolves the manager with the device id and the camera view from this binding, so
        // it always renders into the current view.
        thingCameraManager = getKoin().get<TuyaCameraManager> {
            parametersOf(deviceId, cameraBinding.tuyaCameraView)
        }
        return cameraBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraInitProcess()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the callback interface, since enableActions
        // and cameraInitProcess report to it.
        listener = context as? OnCameraLiveListener ?: throw RuntimeException(
            "$context must implement OnCameraLiveListener"
        )
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the manager, which owns the stream.
        thingCameraManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to the manager, which owns the stream.
        thingCameraManager.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Releases only in the case where cameraInitProcess acquired the wake lock.
        if (fromNotification) {
            wakeLocker.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending orientation unlock so it cannot run on the activity after this fragment
        // is gone.
        rotationHandler.removeCallbacks(rotationRunnable)
        if (::thingCameraManager.isInitialized) {
            thingCameraManager.onDestroy()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only when the host activity handles orientation itself; the layout is
        // then redone in place without recreating the view.
        manageLayout(newConfig)
    }

    private fun cameraInitProcess() {
        // When opened from a notification, the screen is turned on, shown over the lock screen,
        // and the keyguard is asked to dismiss before the stream is shown.
        if (fromNotification) {
            val window = requireActivity().window

            val keyguardManager =
                requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            // API 30 and up hide the status bar through the insets controller, API 26 to 29 use
            // FLAG_FULLSCREEN with requestDismissKeyguard, and older versions rely on window flags
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
                keyguardManager.requestDismissKeyguard(requireActivity(), null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                keyguardManager.requestDismissKeyguard(requireActivity(), null)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            }

            // setShowWhenLocked and setTurnScreenOn exist from API 27; before that the matching
            // window flags do the same job.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                requireActivity().setShowWhenLocked(true)
                requireActivity().setTurnScreenOn(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
            wakeLocker.acquire()
        }
        // Keep screen on
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Uses the view lifecycle owner so this observer is removed with the view.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            setLoading(childFragmentManager, it)
        }

        val config = resources.configuration
        // Layout for the current orientation is applied before the LiveData bindings, so the first
        // emissions land on widgets already set for that orientation.
        manageLayout(config)

        setClickListeners()
        bindCameraLiveData()
        bindViewModelLiveData()
        setJoystickListener()

        // The host is told only after every click listener and observer is in place.
        listener?.onCameraLiveFragmentViewCreated()
    }

    private fun setJoystickListener() {
        // Re-evaluated on each PTZ support emission; with no support the joystick toggle and its
        // spacer are hidden.
        thingCameraManager.isSupportPTZ.observe(this) { supportPTZ ->
            if (supportPTZ) {
                joystickListener = JoystickView.OnMoveListener { angle, strength ->
                    thingCameraManager.moveCamera(angle, strength)
                }
                cameraBinding.joystickFull.setOnMoveListener(joystickListener)

                // When opened from a linked device the joystick toggle is hidden even if PTZ is
                // supported.
                if (fromLinkedDevice) {
                    cameraBinding.showJoystick.gone()
                    cameraBinding.joystickSpacer.gone()
                } else {
                    cameraBinding.showJoystick.visible()
                    cameraBinding.joystickSpacer.visible()
                }

                // In landscape the full-screen joystick shows at once; in portrait
                // setWidgetVisibility keeps it gone.
                if (isLandscape) {
                    cameraBinding.joystickFull.visible()
                }
            } else {
                cameraBinding.showJoystick.gone()
                cameraBinding.joystickSpacer.gone()
            }
        }
    }

    private fun bindCameraLiveData() {

        // Error and Loading both disable the actions and differ only in which overlay shows;
        // Playing clears both overlays and enables the actions.
        thingCameraManager.streamState.observe(this) { streamState ->
            when (streamState) {
                StreamState.Error -> {
                    cameraBinding.bkgError.visible()
                    cameraBinding.streamLoading.gone()
                    cameraBinding.errorMessage.visible()

                    enableActions(false)
                }

                StreamState.Loading -> {
                    cameraBinding.bkgError.gone()
                    cameraBinding.streamLoading.visible()
                    cameraBinding.errorMessage.gone()

                    enableActions(false)
                }

                StreamState.Playing -> {
                    cameraBinding.bkgError.gone()
                    cameraBinding.streamLoading.gone()
                    cameraBinding.errorMessage.gone()
                    enableActions(true)

                    // On the first Playing after a notification launch the mute state is toggled
                    // once; later Playing states leave it alone.
                    if (fromNotification && !notificationMuteToggled) {
                        notificationMuteToggled = true
                        thingCameraManager.toggleMute()
                    }

                    // Called on each Playing emission, not only the first.
                    viewModel.initPlatineCommand()
                }
            }
        }

        thingCameraManager.isMute.observe(this) {
            // Muted shows the black mute icon, otherwise the orange listen icon.
            val iconResId = if (it) R.drawable.ic_mute_round_black else R.drawable.ic_listen_round_orange
            cameraBinding.muteFull.setImageResource(iconResId)
        }

        thingCameraManager.recordingTimer.observe(this) {
            cameraBinding.recordTimerText.text = it.toTimerString()
        }

        // While recording the timer icon fades from opaque to transparent over 500 ms and back,
        // repeating forever, so one full blink takes 1 s.
        thingCameraManager.isRecording.observe(this) {
            if (it) {
                cameraBinding.recordTimer.visibility = View.VISIBLE
                val anim: Animation = AlphaAnimation(1.0f, 0.0f)
                anim.duration = 500
                anim.interpolator = DecelerateInterpolator(2f)
                anim.repeatCount = Animation.INFINITE
                anim.setRepeatMode(Animation.REVERSE)
                cameraBinding.recordTimerIv.startAnimation(anim)
            } else {
                cameraBinding.recordTimer.visibility = View.GONE
                cameraBinding.recordTimerIv.clearAnimation()
            }
            val iconResId = if (it) R.drawable.ic_record_round_orange else R.drawable.ic_no_record_round_black
            cameraBinding.recordFull.setImageResource(iconResId)
        }

        thingCameraManager.isSpeaking.observe(this) {
            // Speaking changes only redraw the icon while the stream is playing; emissions at
            // other times are ignored.
            if (thingCameraManager.isPlaying()) {
                val iconResId = if (it) R.drawable.ic_speaker_round_orange else R.drawable.ic_speaker_round_black
                cameraBinding.speakFull.setImageResource(iconResId)
            }
        }

        thingCameraManager.onPictureCaptured.observe(this) {
            snackbar(getString(R.string.tuya_camera_picture_captured), requireView())
        }

        thingCameraManager.onVideoCaptured.observe(this) {
            snackbar(getString(R.string.tuya_camera_video_captured), requireView())
        }

        // Each resolution change updates the label, highlights the current option, hides it from
        // the list so only the other choice is offered, and closes both lists.
        thingCameraManager.resolutionTuya.observe(this) { resolution ->
            cameraBinding.resolution.setText(resolution.textResId)

            // Get colors
            val colorPrimary = ResourcesCompat.getColor(
                resources,
                R.color.color_primary,
                requireActivity().theme
            )
            val colorWhite =
                ResourcesCompat.getColor(resources, android.R.color.white, requireActivity().theme)

            // Both options are reset to white first so only the current one ends up in the primary
            // color.
            cameraBinding.resolutionHd.setTextColor(colorWhite)
            cameraBinding.resolutionSd.setTextColor(colorWhite)

            when (resolution) {
                TuyaCameraResolution.HD -> cameraBinding.resolutionHd.setTextColor(colorPrimary)
                TuyaCameraResolution.SD -> cameraBinding.resolutionSd.setTextColor(colorPrimary)
            }

            // default icon HD
            var iconRes = R.drawable.ic_resolution_hd_round_black
            // Example for HD: the SD option shows and HD is gone, and the full-screen icon is the
            // HD one; SD mirrors this.
            when (resolution) {
                // HD selected: SD is offered in the list
                TuyaCameraResolution.HD -> {
                    cameraBinding.resolutionSd.visibility = View.VISIBLE
                    cameraBinding.resolutionHd.visibility = View.GONE
                    iconRes = R.drawable.ic_resolution_hd_round_black
                }
                // SD selected: HD is offered in the list
                TuyaCameraResolution.SD -> {
                    cameraBinding.resolutionHd.visibility = View.VISIBLE
                    cameraBinding.resolutionSd.visibility = View.GONE
                    iconRes = R.drawable.ic_resolution_sd_round_black
                }
            }
            cameraBinding.resolutionFull.setImageResource(iconRes)
            // Closing both lists after a change keeps a stale choice list from staying open.
            viewModel.hideResolutionList()
            viewModel.hideLightList()
        }

        thingCameraManager.onError.observe(this) {
            snackbar(it, requireView())
        }

        // Checked once when binding; if unsupported, both resolution buttons stay gone for the
        // life of the view.
        if (!thingCameraManager.isDefinitionSupported) {
            cameraBinding.resolution.visibility = View.GONE
            cameraBinding.resolutionFull.visibility = View.GONE
        }
    }

    /**
     * One switch for every stream action, so the host's buttons and the full-screen buttons always
     * agree.
     */
    private fun enableActions(enable: Boolean) {
        // Enable actions in the host activity
        listener?.enableCameraLiveActions(enable)

        // Enable full screen actions
        cameraBinding.takePictureFull.isEnabled = enable
        cameraBinding.recordFull.isEnabled = enable
        cameraBinding.speakFull.isEnabled = enable
        cameraBinding.muteFull.isEnabled = enable
        cameraBinding.lockFull.isEnabled = enable
        cameraBinding.gateFull.isEnabled = enable
        cameraBinding.platineFull.isEnabled = enable
    }

    private fun bindViewModelLiveData() {
        // The joystick toggle gets a primary background while the joystick is shown, and a
        // transparent one otherwise.
        viewModel.showJoystick.observe(this) {
            val colorResId = if (it) {
                R.color.color_primary
            } else {
                android.R.color.transparent
            }
            cameraBinding.showJoystick.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    colorResId,
                    requireActivity().theme
                )
            )
        }

        // The full-screen access container follows the view model's combined availability flag.
        viewModel.accessActionAvailableMediator.observe(this) { show ->
            if (show) {
                cameraBinding.accessActionContainerFull.visible()
            } else {
                cameraBinding.accessActionContainerFull.gone()
            }
        }

        viewModel.lockMode.observe(this) {
            // A null lock mode counts as unavailable and hides the button.
            cameraBinding.lockFull.visibility =
                if (it?.available == true) View.VISIBLE else View.GONE
        }

        viewModel.gateMode.observe(this) {
            // A null gate mode counts as unavailable and hides the button.
            cameraBinding.gateFull.visibility = if (it?.available ?: false) View.VISIBLE else View.GONE
        }

        viewModel.switchChannel.observe(this) {
            // The channel button needs a non-null, available channel function and a launch that
            // did not come from a linked device.
            cameraBinding.platineFull.visibility =
                if (it != null && it.available && !fromLinkedDevice) View.VISIBLE else View.GONE
        }

        viewModel.turnOffVideo.observe(this) {
            // Example: a first emission with currentValue true is skipped and clears onInit; any
            // later true shows the hang-up message and goes back 4 s afterwards.
            if (it.currentValue && !onInit) {
                longSnackbar(R.string.tuya_code_visio_camera_live_hung_up_msg, requireView())
                val handler = Handler(Looper.getMainLooper())
                // Going back 4000 ms later leaves the long snackbar on screen for 4 s before the
                // screen goes away. Back goes through the dispatcher, so the host's back callbacks
                // run.
                handler.postDelayed({
                    activity?.let { (it as BaseActivity).onBackPressedDispatcher.onBackPressed() }
                }, 4000)
            }
            onInit = false
        }

        viewModel.battery.observe(this) {
            // Battery changes redraw using the latest known power supply value, which may still be
            // null.
            setBatteryUi(it, viewModel.powerSupply.value)
        }

        viewModel.powerSupply.observe(this) {
            // Power supply changes redraw the battery only when the power supply function is
            // available; otherwise they are ignored.
            if (it.available) {
                setBatteryUi(viewModel.battery.value, it)
            }
        }

        viewModel.lightMode.observe(this) {
            initLightMode(it)
        }
    }

    /**
     * Portrait buttons and their Full counterparts call the same actions, so both layouts behave
     * alike.
     */
    private fun setClickListeners() {
        cameraBinding.takePictureFull.setOnClickListener {
            thingCameraManager.takePicture()
        }

        cameraBinding.recordFull.setOnClickListener {
            thingCameraManager.toggleRecording()
        }

        cameraBinding.muteFull.setOnClickListener {
            thingCameraManager.toggleMute()
        }

        cameraBinding.speakFull.setOnClickListener {
            thingCameraManager.toggleSpeaking()
        }

        cameraBinding.fullscreen.setOnClickListener {
            // The portrait fullscreen button and the landscape back button share
            // changeOrientation, which flips to the other orientation.
            changeOrientation()
        }

        cameraBinding.backBt.setOnClickListener {
            changeOrientation()
        }

        cameraBinding.showJoystick.setOnClickListener {
            // The joystick toggle does nothing until the stream is playing.
            if (thingCameraManager.isPlaying()) {
                viewModel.clickShowJoystick()
            }
        }

        cameraBinding.resolution.setOnClickListener {
            viewModel.clickResolution()
        }

        cameraBinding.resolutionFull.setOnClickListener {
            viewModel.clickResolution()
        }

        cameraBinding.resolutionHd.setOnClickListener {
            thingCameraManager.changeResolution(TuyaCameraResolution.HD)
        }

        cameraBinding.resolutionHdFull.setOnClickListener {
            thingCameraManager.changeResolution(TuyaCameraResolution.HD)
        }

        cameraBinding.resolutionSd.setOnClickListener {
            thingCameraManager.changeResolution(TuyaCameraResolution.SD)
        }

        cameraBinding.resolutionSdFull.setOnClickListener {
            thingCameraManager.changeResolution(TuyaCameraResolution.SD)
        }

        cameraBinding.light.setOnClickListener {
            viewModel.clickLight()
        }

        cameraBinding.lightMove.setOnClickListener {
            // lightMove selects AUTO, lightOff selects IR_MODE and lightOn selects COLOR_MODE; the
            // Full buttons map the same way.
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.AUTO)
        }

        cameraBinding.lightOff.setOnClickListener {
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.IR_MODE)
        }

        cameraBinding.lightOn.setOnClickListener {
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.COLOR_MODE)
        }

        cameraBinding.lightFull.setOnClickListener {
            viewModel.clickLight()
        }

        cameraBinding.lightMoveFull.setOnClickListener {
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.AUTO)
        }

        cameraBinding.lightOffFull.setOnClickListener {
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.IR_MODE)
        }

        cameraBinding.lightOnFull.setOnClickListener {
            viewModel.setLightMode(CameraFunction.NightVisionModeValues.COLOR_MODE)
        }

        cameraBinding.btRetry.setOnClickListener {
            thingCameraManager.retry()
        }

        cameraBinding.lockFull.setOnClickListener {
            // The lock icon turns orange for 2 s as feedback, while the unlock request is sent at
            // once.
            cameraBinding.lockFull.setImageResource(R.drawable.ic_gache_round_black_orange)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                cameraBinding.lockFull.setImageResource(R.drawable.ic_gache_round_black)
            }, 2000)
            viewModel.unlock()
        }

        cameraBinding.gateFull.setOnClickListener {
            // The gate icon turns orange for 2 s as feedback, while the open request is sent at
            // once.
            cameraBinding.gateFull.setImageResource(R.drawable.ic_portail_round_black_orange)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                cameraBinding.gateFull.setImageResource(R.drawable.ic_portail_round_black)
            }, 2000)
            viewModel.openGate()
        }

        cameraBinding.platineFull.setOnClickListener {
            showSwitchChannelDialog()
        }
    }

    private fun initLightMode(lightMode: CameraFunction.NightVisionMode?) {
        // The light button shows only for a non-null mode that the view model accepts; portrait
        // uses image and landscape uses imageLandscape.
        if (lightMode == null || !viewModel.isLightModeAvailable(lightMode)) {
            cameraBinding.light.gone()
            cameraBinding.lightFull.gone()
        } else {
            cameraBinding.light.visible()
            cameraBinding.light.setImageResource(lightMode.currentValue.image)
            cameraBinding.lightFull.visible()
            cameraBinding.lightFull.setImageResource(lightMode.currentValue.imageLandscape)
        }
    }

    /**
     * Set battery UI from [batteryFunction] and [powerSupplyFunction].
     * If battery is not available, no UI is displayed.
     * @param batteryFunction [CameraFunction.Battery]
     * @param powerSupplyFunction [CameraFunction.PowerSupply]
     */
    private fun setBatteryUi(
        batteryFunction: CameraFunction.Battery?, powerSupplyFunction: CameraFunction.PowerSupply?
    ) {
        // Without an available battery function all battery views are hidden, in both
        // orientations.
        if (batteryFunction == null || !batteryFunction.available) {
            cameraBinding.battery.gone()
            cameraBinding.batteryPercentage.gone()
            cameraBinding.batteryFullscreen.gone()
            cameraBinding.batteryPercentageFull.gone()
        } else {
            val color = batteryFunction.batteryStatusColor(requireContext())
            val percentage = batteryFunction.currentValue
            // The charging icon replaces the status icon only when the power supply reads ON; the
            // status color tints both icons and texts either way.
            val batteryImage = if (
                powerSupplyFunction != null
                && powerSupplyFunction.currentValue == CameraFunction.PowerSupplyMode.ON
            ) {
                R.drawable.ic_battery_charging
            } else {
                batteryFunction.batteryStatusIcon
            }
            cameraBinding.battery.setImageResource(batteryImage)
            cameraBinding.battery.imageTintList = color
            // A battery value of 85 shows as "85 %".
            cameraBinding.batteryPercentage.text = "$percentage %"
            cameraBinding.batteryPercentage.setTextColor(color)

            cameraBinding.batteryFull.setImageResource(batteryImage)
            cameraBinding.batteryFull.imageTintList = color
            cameraBinding.batteryPercentageFull.text = "$percentage %"
            cameraBinding.batteryPercentageFull.setTextColor(color)
        }
    }

    /**
     * Set camera view listener if orientation is portrait
     * @param config [Configuration]
     */
    private fun settingCameraViewTouchListener(config: Configuration) {
        // In landscape, touches on the camera view are not intercepted; in portrait, each touch is
        // passed to the view, and only ACTION_DOWN is reported to the view model.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cameraBinding.tuyaCameraView.setOnTouchListener(null)
        } else {
            cameraBinding.tuyaCameraView.setOnTouchListener { v, event ->
                v.onTouchEvent(event)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viewModel.clickCameraView()
                }
                // Returning true consumes every touch, so the view also receives the rest of each
                // gesture.
                true
            }
        }
    }

    /**
     * Change screen orientation
     */
    private fun changeOrientation() {
        // Cancels any pending unlock before locking again, so an earlier delay cannot undo a newer
        // choice.
        rotationHandler.removeCallbacks(rotationRunnable)
        activity?.let {
            it.requestedOrientation = if (isLandscape) {
                // Going back to portrait is forced first, then released after ROTATION_DELAY so
                // the sensor takes over; forcing landscape is never released here.
                rotationHandler.postDelayed(rotationRunnable, ROTATION_DELAY)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    /**
     * Manage layout according to [config]
     * @param config [Configuration]
     */
    private fun manageLayout(config: Configuration) {
        // Set window flag
        setWindowFlag(config)

        // Set widget visibility
        setWidgetVisibility(config)

        // Set camera view listener for portrait
        settingCameraViewTouchListener(config)

        // Bind definition list (full and portrait) visibility
        bindDefinitionListVisibility(config)

        // Called from cameraInitProcess and from onConfigurationChanged, so every orientation gets
        // the same full layout pass.
        bindLightListVisibility(config)

        // Bind show bottom bar (FAB) visibility
        bindShowBottomBar(config)
    }


    /**
     * Bind show bottom bar visibility [TuyaCameraLiveViewModel.showCameraBottomBar] for portrait only
     * @param config [Configuration]
     */
    private fun bindShowBottomBar(config: Configuration) {
        // Remove previous observer
        viewModel.showCameraBottomBar.removeObservers(this)
        // Observers are removed before rebinding so repeated rotations do not stack them; in
        // landscape the bar simply stays invisible.
        cameraBinding.bottomCameraBar.invisible()

        // Add observer on portrait
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.showCameraBottomBar.observe(this) {
                cameraBinding.bottomCameraBar.isInvisible = !it
            }
        }
    }

    /**
     * Bind definition list visibility [TuyaCameraLiveViewModel.showResolutionList] according to [config]
     * @param config [Configuration]
     */
    private fun bindDefinitionListVisibility(config: Configuration) {
        // Remove observer on both orientation
        viewModel.showResolutionList.removeObservers(this)
        // Hide both lists on config change
        cameraBinding.resolutionList.invisible()
        // Both lists are reset on each layout pass so a list open before rotating does not stay
        // open in the wrong layout.
        cameraBinding.resolutionListFull.gone()

        // add observer on full orientation
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only the list for the current orientation observes; a new observer receives the
            // latest value, so an open list reopens after rotation if the stream is playing.
            viewModel.showResolutionList.observe(this) {
                if (thingCameraManager.isPlaying()) {
                    cameraBinding.resolutionListFull.isVisible = it
                }
            }
        } else {
            // add observer on portrait orientation
            viewModel.showResolutionList.observe(this) {
                if (thingCameraManager.isPlaying()) {
                    cameraBinding.resolutionList.isInvisible = !it
                }
            }
        }
    }

    /**
     * Same rebinding as bindDefinitionListVisibility, for the light lists, except the portrait
     * list uses gone rather than invisible.
     */
    private fun bindLightListVisibility(config: Configuration) {
        // Remove observer on both orientation
        viewModel.showLightList.removeObservers(this)
        // Gone on both list on config change
        cameraBinding.lightList.gone()
        cameraBinding.lightListFull.gone()

        // add observer on full orientation
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewModel.showLightList.observe(this) {
                if (thingCameraManager.isPlaying()) {
                    cameraBinding.lightListFull.isVisible = it
                }
            }
        } else {
            // add observer on portrait orientation
            viewModel.showLightList.observe(this) {
                if (thingCameraManager.isPlaying()) {
                    cameraBinding.lightList.isVisible = it
                }
            }
        }
    }

    /**
     * Set window flag according to [config]
     * @param config [Configuration]
     */
    private fun setWindowFlag(config: Configuration) {
        // Landscape hides the status bar and portrait shows it again, through window flags before
        // API 30 and the insets controller from API 30 on.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            } else {
                requireActivity().window.insetsController?.hide(WindowInsets.Type.statusBars())
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars())
            }
        }
    }

    /**
     * Set widget visibility according to [config] and [TuyaCameraManager.isBatterySupported]
     * @param config [Configuration]
     */
    private fun setWidgetVisibility(config: Configuration) {
        // Landscape shows the full-screen action container and back button and hides the
        // fullscreen button; portrait does the reverse.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cameraBinding.fullscreenActionContainer.visible()
            cameraBinding.backBt.visible()
            cameraBinding.fullscreen.gone()
            // Uses the current PTZ value, so a null value (support not yet known) leaves the
            // joystick hidden until setJoystickListener reacts.
            if (thingCameraManager.isSupportPTZ.value == true) {
                cameraBinding.joystickFull.visible()
            }
            // Battery widget swapping runs only when the camera reports a battery.
            if (thingCameraManager.isBatterySupported) {
                cameraBinding.battery.gone()
                cameraBinding.batteryPercentage.gone()
                cameraBinding.batteryFullscreen.visible()
            }
        } else {
            cameraBinding.fullscreen.visible()
            cameraBinding.backBt.gone()
            cameraBinding.fullscreenActionContainer.gone()
            cameraBinding.joystickFull.gone()
            if (thingCameraManager.isBatterySupported) {
                cameraBinding.battery.visible()
                cameraBinding.batteryPercentage.visible()
                cameraBinding.batteryFullscreen.gone()
            }
        }
    }


    internal fun showSwitchChannelDialog() {
        // Does nothing when the view model has no platine command; otherwise the chosen result is
        // sent back together with that same command.
        viewModel.platineCommand?.let { platineCommand ->
            val sheetDialog = SwitchChannelBottomSheetDialogFragment(
                channels = platineCommand,
            ) { newPlatineResult ->
                viewModel.switchPlatineChannel(platineCommand, newPlatineResult)
            }
            sheetDialog.show(parentFragmentManager, "SwitchChannelFragment")
        }
    }

    /**
     * Contract the host activity must implement to mirror the stream's action state and to learn
     * when the live view is ready.
     */
    interface OnCameraLiveListener {
        /**
         * Enable or disable camera live actions in activity depending on [enable].
         * @param enable [Boolean]
         */
        fun enableCameraLiveActions(enable: Boolean)

        /**
         * Called when fragment view is created
         */
        fun onCameraLiveFragmentViewCreated()
    }

    companion object {
        /**
         * Delay in milliseconds before a forced portrait orientation is released back to sensor
         * control.
         */
        private const val ROTATION_DELAY = 3000L
        private const val ARG_DEVICE_ID = "device_id"
        private const val ARG_DEVICE_CHANNEL = "device_channel"
        private const val ARG_FROM_LINKED_DEVICE = "from_linked_device"
        private const val ARG_FROM_NOTIFICATION = "from_notification"

        /**
         * Builds the fragment with its arguments; a null channel is stored as -1, which onCreate
         * reads back as null.
         */
        fun newInstance(
            deviceId: String,
            deviceChannel: Int?,
            fromLinkedDevice: Boolean,
            fromNotification: Boolean
        ): TuyaCameraLiveFragment {
            return TuyaCameraLiveFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEVICE_ID, deviceId)
                    putInt(ARG_DEVICE_CHANNEL, deviceChannel ?: -1)
                    putBoolean(ARG_FROM_LINKED_DEVICE, fromLinkedDevice)
                    putBoolean(ARG_FROM_NOTIFICATION, fromNotification)
                }
            }
        }
    }
}
