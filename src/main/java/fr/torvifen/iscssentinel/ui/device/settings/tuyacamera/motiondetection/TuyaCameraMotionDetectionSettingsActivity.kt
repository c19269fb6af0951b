/*
 * Shows a live camera preview beside the camera's motion-detection settings: sensitivity, a zone
 * toggle and zone area, humanoid filter, automatic siren with its volume, and PIR sensitivity. The
 * view model exposes each setting as observable data holding a CameraFunction. Each emission
 * reruns that setting's init method, which shows or hides its row and writes user changes back
 * through setValue. The camera manager's stream state decides which overlay views show and whether
 * tapping the mask opens the zone editor. The time watermark is switched off in onCreate and
 * switched back on in onDestroy only if it was on at start.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.google.android.material.slider.Slider
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraMotionDetectionSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.TuyaCameraScheduleListActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager.StreamState
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lifecycle callbacks are forwarded to the camera manager, and it is destroyed after
 * super.onDestroy.
 */
class TuyaCameraMotionDetectionSettingsActivity : BaseActivity() {

    /**
     * The view model is created lazily with deviceInfo, so it must not be touched before onCreate
     * assigns deviceInfo; its first use is the watermark check that follows that assignment.
     */
    private val viewModel by viewModel<TuyaCameraMotionDetectionSettingsViewModel> {
        parametersOf(deviceInfo)
    }
    /**
     * The injection parameters are evaluated on first access, so binding and deviceInfo must
     * already be set; the first access is bindCameraLiveData or a retry tap, both reached after
     * onCreate has set them.
     */
    private val thingCameraManager by inject<TuyaCameraManager> { parametersOf(deviceInfo.deviceId, binding.tuyaCameraView) }

    private lateinit var binding: ActivityTuyaCameraMotionDetectionSettingsBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * True only when this screen turned the watermark off, telling onDestroy to turn it back on.
     */
    private var timeWatermark: Boolean = false

    companion object {

        /**
         * The container height is derived as width * 9 / 16 in integer arithmetic; for a width of
         * 1080 that gives 9720 / 16 = 607.
         */
        private const val ASPECT_RATIO_HEIGHT = 9
        private const val ASPECT_RATIO_WIDTH = 16

        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        fun getIntent(
            context: Context,
            deviceInfo: DeviceInfo
        ) = Intent(
            context,
            TuyaCameraMotionDetectionSettingsActivity::class.java
        ).apply {
            // Read back with getParcelableExtra in onCreate, so callers should start this screen
            // through getIntent to guarantee the extra is present.
            putExtra(DEVICE_INFO_KEY, deviceInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraMotionDetectionSettingsBinding.inflate(layoutInflater)
        // API 33 and later use the typed overload. The trailing !! throws if the extra is missing.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Remove time watermark
        viewModel.timeWatermark.value?.also {
            if (it.currentValue) {
                it.setValue(false)
                timeWatermark = true
            }
        }

        // Posted so it runs after the container has been laid out; before layout its width is
        // still zero and the computed height would be zero too.
        binding.container.post {
            binding.container.layoutParams.height = binding.container.width * ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH
            binding.container.requestLayout()
            // Called after the new height is requested, in the same posted block.
            binding.mask.resetDimension()
        }

        binding.schedule.setOnClickListener {
            startActivity(
                TuyaCameraScheduleListActivity.getIntent(
                    this,
                    deviceInfo = deviceInfo,
                    scheduleType = CameraScheduleType.MOTION_DETECTION
                )
            )
        }

        binding.btRetry.setOnClickListener {
            thingCameraManager.retry()
        }

        // Each observer reruns its init method on every emission, so those methods rebind their
        // listeners every time rather than once.
        viewModel.motionDetection.observe(this) {
            initMotionDetection(it)
        }
        viewModel.motionDetectionSensitivity.observe(this) {
            initMotionDetectionSensitivity(it)
        }
        viewModel.motionAreaToggle.observe(this) {
            // Permission for zones is passed again on every emission.
            initMotionAreaToggle(it, viewModel.isAllowedForMotionArea)
        }
        viewModel.motionAreaZone.observe(this) {
            initMotionArea(it, viewModel.isAllowedForMotionArea)
        }
        viewModel.motionHumanoidToggle.observe(this) {
            initMotionHumanoidToggle(it, viewModel.isAllowedForMotionHumanoid)
        }
        viewModel.autoSirenToggle.observe(this) {
            initAutoSirenToggle(it)
        }
        viewModel.sirenVolume.observe(this) {
            initSirenVolume(it)
        }
        viewModel.motionPIRSensitivity.observe(this) {
            initMotionPIRSensitivity(it)
        }

        bindCameraLiveData()

        // The tap is ignored unless the stream is playing; the mask is also hidden in the Loading
        // and Error states.
        binding.mask.setOnClickListener {
            if (thingCameraManager.isPlaying()) {
                startActivity(
                    TuyaCameraMotionDetectionEditZoneActivity.getIntent(
                        this,
                        deviceInfo
                    )
                )
            }
        }
    }

    private fun bindCameraLiveData() {
        // Only the Playing state makes the mask visible. Error shows the error background and
        // message, and Loading shows only the spinner.
        thingCameraManager.streamState.observe(this) { streamState ->
            when (streamState) {
                StreamState.Playing -> {
                    binding.bkgError.gone()
                    binding.streamLoading.gone()
                    binding.errorMessage.gone()
                    binding.mask.visible()
                }

                StreamState.Error -> {
                    binding.bkgError.visible()
                    binding.streamLoading.gone()
                    binding.errorMessage.visible()
                    binding.mask.gone()

                }

                StreamState.Loading -> {
                    binding.bkgError.gone()
                    binding.streamLoading.visible()
                    binding.errorMessage.gone()
                    binding.mask.gone()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        thingCameraManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        thingCameraManager.onPause()
    }

    override fun onDestroy() {
        // Done before super.onDestroy so the view model is still reachable; a null watermark value
        // skips the restore.
        if (timeWatermark) {
            viewModel.timeWatermark.value?.setValue(true)
        }
        super.onDestroy()
        thingCameraManager.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initMotionDetectionSensitivity(sensitivityFunction: CameraFunction.MotionDetectionSensitivity) {
        if (sensitivityFunction.available) {
            binding.sensitivityContainer.visible()

            binding.sensitivity.setSectionValue(getString(sensitivityFunction.currentValue.stringRes))

            // Items follow the enum's declaration order, so the dialog index equals the ordinal
            // used as the checked item and maps straight back through entries[which].
            val items = Array(CameraFunction.MotionSensitivityMode.entries.size) {
                getString(CameraFunction.MotionSensitivityMode.entries[it].stringRes)
            }
            binding.sensitivity.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.camera_settings_motion_detection_sensitivity))
                    .setSingleChoiceItems(items, sensitivityFunction.currentValue.ordinal) { dialog, which ->
                        sensitivityFunction.setValue(CameraFunction.MotionSensitivityMode.entries[which])
                        // The dialog is dismissed 500 ms after a choice, once setValue has already
                        // been called.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dialog.dismiss()
                        }, 500)
                    }
                    .create()
                    .show()
            }
        } else {
            binding.sensitivityContainer.gone()
        }
    }

    private fun initMotionDetection(cameraFunction: CameraFunction.MotionDetection) {
        if (cameraFunction.available) {
            binding.motionDetectionContainer.visible()

            // The listener is replaced with a no-op before the checked state is set. If setting
            // the state notifies the listener, it then does not write the same value back to the
            // camera; the real listener is attached afterwards.
            binding.motionDetection.setSwitchListener { _, _ -> }
            binding.motionDetection.setSwitchIsChecked(cameraFunction.currentValue)
            binding.motionDetection.setSwitchListener { _, on ->
                cameraFunction.setValue(on)
            }

        } else {
            binding.motionDetectionContainer.gone()
        }
    }

    private fun initMotionAreaToggle(
        cameraFunction: CameraFunction.MotionAreaToggle,
        isAllowedForMotionArea: Boolean
    ) {
        if (cameraFunction.available && isAllowedForMotionArea) {
            binding.motionAreaToggleContainer.visible()

            binding.motionAreaToggle.setSwitchIsChecked(cameraFunction.currentValue)
            binding.motionAreaToggle.setSwitchListener { _, on ->

                if (cameraFunction.currentValue != on) {
                    cameraFunction.setValue(on)
                }

                // Switching on reveals the zone container and repeats the 16:9 sizing and mask
                // reset, posted after layout.
                if (on) {

                    binding.motionAreaZoneContainer.visible()

                    binding.container.post {
                        binding.container.layoutParams.height =
                            binding.container.width * ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH
                        binding.container.requestLayout()
                        binding.mask.resetDimension()
                    }
                } else {
                    binding.motionAreaZoneContainer.gone()
                }
            }
        } else {
            binding.motionAreaToggleContainer.gone()
        }
    }

    private fun initMotionArea(
        cameraFunction: CameraFunction.MotionAreaZone,
        isAllowedForMotionArea: Boolean
    ) {
        if (cameraFunction.available && isAllowedForMotionArea) {

            // An empty value is replaced by a default of one region at x 25, y 25 with xlen 50 and
            // ylen 50. On that call the mask zones and the edit-zone click are not set.
            if (cameraFunction.currentValue == "") {
                cameraFunction.setValue("{\"num\":1,\"region0\":{\"x\":25,\"y\":25,\"xlen\":50,\"ylen\":50}}")
            } else {
                binding.mask.setZones(cameraFunction.currentValue)
                binding.motionAreaEditZone.setOnClickListener {
                    startActivity(
                        TuyaCameraMotionDetectionEditZoneActivity.getIntent(
                            this,
                            deviceInfo
                        )
                    )
                }
            }

            // Zone visibility follows the toggle's current value read from the other observable; a
            // toggle not yet loaded counts as off and hides it.
            if (viewModel.motionAreaToggle.value?.currentValue == true) {
                binding.motionAreaZoneContainer.visible()
            } else {
                binding.motionAreaZoneContainer.gone()
            }
        } else {
            binding.motionAreaZoneContainer.gone()
        }
    }

    private fun initMotionHumanoidToggle(
        cameraFunction: CameraFunction.MotionHumanoidToggle,
        isAllowedForMotionHumanoid: Boolean
    ) {
        if (cameraFunction.available && isAllowedForMotionHumanoid) {
            binding.motionHumanoidToggleContainer.visible()

            // Same no-op-then-bind order as initMotionDetection, for the same reason.
            binding.motionHumanoidToggle.setSwitchListener { _, _ ->}
            binding.motionHumanoidToggle.setSwitchIsChecked(cameraFunction.currentValue)
            binding.motionHumanoidToggle.setSwitchListener { _, on ->
                cameraFunction.setValue(on)
            }

        } else {
            binding.motionHumanoidToggleContainer.gone()
        }
    }

    private fun initAutoSirenToggle(cameraFunction: CameraFunction.AutoSiren) {
        if (cameraFunction.available) {
            binding.sirenContainer.visible()

            binding.autoSirenSwitch.setSwitchListener { _, _ -> }
            binding.autoSirenSwitch.setSwitchIsChecked(cameraFunction.currentValue)

            // The volume slider is enabled only while auto siren is on; the tints mark the enabled
            // or disabled look.
            binding.sirenVolume.isEnabled = cameraFunction.currentValue

            if (cameraFunction.currentValue)
            {
                binding.sirenVolume.thumbTintList = AppCompatResources.getColorStateList(this, R.color.color_primary)
                binding.sirenVolume.trackActiveTintList = AppCompatResources.getColorStateList(this, R.color.color_primary)
                binding.soundIcon.imageTintList = AppCompatResources.getColorStateList(this, R.color.color_primary)
                binding.noSoundIcon.imageTintList = AppCompatResources.getColorStateList(this, R.color.color_on_secondary)
            }
            else
            {
                // Turning auto siren off also writes a volume of 0, if the volume setting is
                // already loaded.
                viewModel.sirenVolume.value?.setValue(0)

                binding.sirenVolume.thumbTintList = AppCompatResources.getColorStateList(this, R.color.color_secondary)
                binding.sirenVolume.trackActiveTintList = AppCompatResources.getColorStateList(this, R.color.color_secondary)
                binding.soundIcon.imageTintList = AppCompatResources.getColorStateList(this, R.color.color_secondary)
                binding.noSoundIcon.imageTintList = AppCompatResources.getColorStateList(this, R.color.color_secondary)

            }

            // Bound last, after the switch state and slider look are set.
            binding.autoSirenSwitch.setSwitchListener { _, on ->
                cameraFunction.setValue(on)
            }

        } else {
            binding.sirenContainer.gone()
        }
    }

    private fun initSirenVolume(cameraFunction: CameraFunction.SirenVolume) {
        if (cameraFunction.available) {
            // sirenContainer is shared with initAutoSirenToggle, so whichever of the two observers
            // emits last decides its visibility.
            binding.sirenContainer.visible()


            // Earlier touch listeners are removed first, so repeated emissions do not stack
            // listeners that each call setValue.
            binding.sirenVolume.clearOnSliderTouchListeners()
            binding.sirenVolume.value = cameraFunction.currentValue.toFloat()
            binding.sirenVolume.addOnSliderTouchListener(object : View.OnTouchListener, Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {

                }

                // The volume is sent once, when the finger lifts, not while dragging; toInt
                // truncates, so 42.7 becomes 42.
                override fun onStopTrackingTouch(slider: Slider) {
                    cameraFunction.setValue(slider.value.toInt())
                }

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return true
                }

            })

        } else {
            binding.sirenContainer.gone()
        }
    }

    private fun initMotionPIRSensitivity(sensitivityFunction: CameraFunction.MotionPIRSensitivity) {
        if (sensitivityFunction.available) {
            binding.sensitivityPirContainer.visible()

            binding.sensitivityPir.setSectionValue(getString(sensitivityFunction.currentValue.stringRes))

            // Items come from selectableValues(), and the chosen index maps back through
            // selectableValues() when writing the new mode.
            val items = Array(CameraFunction.MotionPIRSensitivityMode.selectableValues().size) {
                getString(CameraFunction.MotionPIRSensitivityMode.selectableValues()[it].stringRes)
            }
            binding.sensitivityPir.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.camera_settings_motion_detection_sensitivity))
                    .setSingleChoiceItems(items, sensitivityFunction.currentValue.ordinal) { dialog, which ->
                        sensitivityFunction.setValue(CameraFunction.MotionPIRSensitivityMode.selectableValues()[which])
                        // As in the other sensitivity dialog, the dismiss is delayed 500 ms after
                        // setValue.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dialog.dismiss()
                        }, 500)
                    }
                    .create()
                    .show()
            }
        } else {
            binding.sensitivityPirContainer.gone()
        }
    }
}
