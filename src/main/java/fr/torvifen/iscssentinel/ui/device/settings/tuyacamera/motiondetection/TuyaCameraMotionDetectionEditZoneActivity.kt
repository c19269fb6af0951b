/*
 * Shows a Tuya camera live stream under an editable mask so the user can redraw motion detection
 * zones. The DeviceInfo from the launching intent feeds both the view model and the camera
 * manager, so it must be read in onCreate before either lazy delegate is first touched. Zones flow
 * from the view model's motionAreaZone into the mask. Validating writes the mask's saved zones
 * back and closes, while cancel reloads the stored zones. Stream state and the mask's edit flag
 * decide which controls are visible.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraMotionDetectionEditZoneBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraMotionDetectionEditZoneActivity : BaseActivity() {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val ASPECT_RATIO_HEIGHT = 9
        private const val ASPECT_RATIO_WIDTH = 16

        /**
         * Packs the DeviceInfo under DEVICE_INFO_KEY. Launch through this method, since onCreate
         * throws when the extra is missing.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, TuyaCameraMotionDetectionEditZoneActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            return intent
        }
    }

    private lateinit var binding: ActivityTuyaCameraMotionDetectionEditZoneBinding


    private lateinit var deviceInfo: DeviceInfo

    /**
     * Resolved lazily on first use, which happens only after deviceInfo is assigned in onCreate.
     * Reading it earlier would throw on the uninitialized lateinit.
     */
    private val viewModel: TuyaCameraMotionDetectionEditZoneViewModel by viewModel {
        parametersOf(
            deviceInfo
        )
    }

    /**
     * Also lazy, and needs both deviceInfo and the inflated binding. It is first touched in
     * bindCameraLiveData, after both exist.
     */
    private val thingCameraManager: TuyaCameraManager by inject { parametersOf(deviceInfo.deviceId, binding.tuyaCameraView) }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraMotionDetectionEditZoneBinding.inflate(layoutInflater)
        // API 33 and later use the typed overload, and older versions use the deprecated one,
        // hence the suppression. The trailing !! throws if no DeviceInfo was passed.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Posted so it runs after layout, when the container height is known. Integer math
        // truncates: a height of 450 px gives 800 px, and 400 px gives 711 px. The mask is then
        // reset to the new size.
        binding.container.post {
            // Width derived from the height to keep a 16:9 ratio
            val deviceWidth = binding.container.height * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT
            binding.container.layoutParams.width = deviceWidth
            binding.container.requestLayout()
            binding.mask.resetDimension()
        }

        // Hides the action buttons while a zone is being edited so they do not cover the drawing
        // area.
        binding.mask.isOnEdit.observe(this) {
            if (it) {
                binding.btCancel.gone()
                binding.btValidate.gone()
                binding.btReturn.gone()
            } else {
                binding.btCancel.visible()
                binding.btValidate.visible()
                binding.btReturn.visible()
            }
        }

        binding.btReturn.setOnClickListener {
            finish()
        }

        binding.btCancel.setOnClickListener {
            // Restores the last stored zones. It does nothing if the view model has no value yet.
            val zones  = viewModel.motionAreaZone.value?.currentValue?: return@setOnClickListener
            binding.mask.setZones(zones)
        }

        binding.btValidate.setOnClickListener {
            // Stores what the mask returns as the new zone value, then closes the screen.
            viewModel.motionAreaZone.value?.setValue(binding.mask.onSave())
            finish()
        }

        viewModel.motionAreaZone.observe(this) {
            binding.mask.setZones(it.currentValue)
        }

        bindCameraLiveData()
        binding.btRetry.setOnClickListener {
            thingCameraManager.retry()
        }

        binding.mask.editable = true
    }


    /**
     * Each lifecycle callback is forwarded so the camera manager follows the activity's state.
     */
    override fun onResume() {
        super.onResume()
        thingCameraManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        thingCameraManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        thingCameraManager.onDestroy()
    }

    private fun bindCameraLiveData() {
        // Loading and Error hide the mask and the edit buttons, and Playing shows them. btReturn
        // is left untouched, so the user can still leave.
        thingCameraManager.streamState.observe(this, Observer {
            when (it) {
                TuyaCameraManager.StreamState.Playing -> {
                    binding.bkgError.gone()
                    binding.streamLoading.gone()
                    binding.errorMessage.gone()
                    binding.mask.visible()
                    binding.btCancel.visible()
                    binding.btValidate.visible()
                }
                TuyaCameraManager.StreamState.Error -> {
                    binding.bkgError.visible()
                    binding.streamLoading.gone()
                    binding.errorMessage.visible()
                    binding.mask.gone()
                    binding.btCancel.gone()
                    binding.btValidate.gone()
                }
                TuyaCameraManager.StreamState.Loading -> {
                    binding.bkgError.gone()
                    binding.streamLoading.visible()
                    binding.errorMessage.gone()
                    binding.mask.gone()
                    binding.btCancel.gone()
                    binding.btValidate.gone()
                }
            }
        })
    }

}
