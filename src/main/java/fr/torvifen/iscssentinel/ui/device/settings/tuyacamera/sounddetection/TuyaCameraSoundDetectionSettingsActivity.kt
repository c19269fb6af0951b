/*
 * Shows the sound detection switch and the sound sensitivity radio group for one camera, taking
 * the DeviceInfo passed in the launching Intent. onCreate reads that extra first, because the view
 * model is created from it. It then observes the view model's two LiveData values, and each
 * emission shows or hides its control and seeds its current state. User changes flow back the
 * other way: the switch writes straight into the emitted function object, and the radio group goes
 * through onSensitivityChanged.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.sounddetection

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraSoundDetectionSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraSoundDetectionSettingsActivity : BaseActivity() {
    private lateinit var binding: ActivityTuyaCameraSoundDetectionSettingsBinding
    /**
     * Built lazily on first access with deviceInfo as its parameter, so it must not be touched
     * before onCreate assigns deviceInfo; the first access is the observe call below.
     */
    private val viewModel: TuyaCameraSoundDetectionSettingsViewModel by viewModel { parametersOf(deviceInfo) }
    private lateinit var deviceInfo: DeviceInfo
    private var updatingSoundDetectionToggle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraSoundDetectionSettingsBinding.inflate(layoutInflater)
        // Android 13 and later need the class-typed overload of getParcelableExtra; the !! makes
        // the activity fail on start when the extra set by getIntent is absent.
        deviceInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                DEVICE_INFO_KEY, DeviceInfo::class.java
            )!!
            else intent.getParcelableExtra(DEVICE_INFO_KEY)!!

        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        viewModel.soundDetection.observe(this) { initSoundDetection(it) }
        viewModel.soundSensitivity.observe(this) { initSoundSensitivity(it) }
        // Only seeds the selection while no button is checked, so later emissions do not overwrite
        // a choice the user already made; each SoundSensitivityMode maps to one button.
        viewModel.soundSensitivity.observe(this){ soundSensitivity ->
            if (binding.soundSensitivityRadioGroup.checkedRadioButtonId == -1 ){ // if nothing's checked
                binding.soundSensitivityRadioGroup.check(
                    soundSensitivity.currentValue.let {
                        when (it) {
                            CameraFunction.SoundSensitivityMode.LOW -> R.id.low_bt
                            CameraFunction.SoundSensitivityMode.HIGH -> R.id.high_bt
                        }
                    }
                )
            }
        }

        // RadioGroup.check also fires this listener, so the initial seeding above passes the
        // current mode back to onSensitivityChanged, as user taps do.
        binding.soundSensitivityRadioGroup
            .setOnCheckedChangeListener { _, checkedId ->
                viewModel.onSensitivityChanged(
                    when (checkedId) {
                        R.id.low_bt -> CameraFunction.SoundSensitivityMode.LOW
                        R.id.high_bt -> CameraFunction.SoundSensitivityMode.HIGH
                        else -> CameraFunction.SoundSensitivityMode.LOW
                    }
                )

            }
    }

    private fun initSoundDetection(cameraFunction: CameraFunction.SoundDetection) {
        if (cameraFunction.available) {
            binding.soundDetectionToggleContainer.visible()
            // State set here is flagged, so an attached listener does not echo it back as a user
            // change.
            updatingSoundDetectionToggle = true
            binding.soundDetectionToggle.setSwitchIsChecked(cameraFunction.currentValue)
            updatingSoundDetectionToggle = false
            // Attached after the initial state is set and again on every emission, replacing the
            // previous listener; it writes into the cameraFunction of the emission that attached
            // it.
            binding.soundDetectionToggle
                .setSwitchListener { _, isChecked ->
                    if (!updatingSoundDetectionToggle) cameraFunction.setValue(isChecked)
                }
        } else binding.soundDetectionToggleContainer.gone()
    }

    /**
     * Only toggles visibility; the checked button is handled by the second soundSensitivity
     * observer in onCreate.
     */
    private fun initSoundSensitivity(cameraFunction: CameraFunction.SoundSensitivity) {
        if (cameraFunction.available) {
            binding.soundSensitivityRadioGroup.visible()
        } else binding.soundSensitivityRadioGroup.gone()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Builds a launch Intent carrying deviceInfo under the key that onCreate reads it from.
         */
        fun getIntent(
            context: Context,
            deviceInfo: DeviceInfo
        ) = Intent(context, TuyaCameraSoundDetectionSettingsActivity::class.java)
            .apply { putExtra(DEVICE_INFO_KEY, deviceInfo) }
    }
}
