/*
 * Edits one alarm device setting (exit delay, entry delay, siren duration or wired detector
 * contact type), chosen by the PickerType in the launch intent. onCreate reads the DeviceInfo and
 * PickerType extras and sets up either the minute and second pickers or the radio buttons. It then
 * observes the matching view model LiveData to show the current value. Save encodes the chosen
 * value in that type's format and hands it to editDeviceValue. The activity finishes when
 * onValueEdited emits.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmSettingDurationBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAlarmDurationSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaAlarmSettingDurationBinding
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var pickerType: PickerType

    /**
     * The view model is built lazily with deviceInfo as its parameter, so its first access (at the
     * previousExitEntry assignment) must come after deviceInfo is assigned; touching it earlier
     * would throw on the uninitialized lateinit.
     */
    private val viewModel: TuyaAlarmDurationSettingsViewModel by viewModel { parametersOf(deviceInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both branches use !!, so launching without the extra, which getIntent always supplies,
        // crashes here.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }

        pickerType = intent.getSerializable(PICKER_TYPE, PickerType::class.java)!!

        binding = ActivityTuyaAlarmSettingDurationBinding.inflate(layoutInflater).apply {
            when (pickerType) {
                PickerType.EXIT,
                PickerType.ENTRY -> {
                    title.text = resources.getText(R.string.alarm_setting_edit_picker_delay)
                    // Minutes span 0 to 5 and seconds 0 to 59, but the two value listeners below
                    // keep the pair at or under 5:00.
                    numberPickerMinute.minValue = 0
                    numberPickerMinute.maxValue = 5
                    numberPickerSecond.minValue = 0
                    numberPickerSecond.maxValue = 59
                    // Keeps the combined exit/entry string as it was before editing. The LiveData
                    // may hold no value yet at this point, in which case an eight-zero string is
                    // stored.
                    this@TuyaAlarmDurationSettingsActivity.viewModel.previousExitEntry = this@TuyaAlarmDurationSettingsActivity.viewModel.deviceExitEntry.value?.currentValue ?: "00000000"
                }

                PickerType.SIREN_DURATION -> {
                    title.text = resources.getText(R.string.alarm_setting_edit_picker_siren_duration)
                    numberPickerMinute.minValue = 0
                    numberPickerMinute.maxValue = 5
                    numberPickerSecond.minValue = 20
                    numberPickerSecond.maxValue = 59
                }

                PickerType.WIRED_DETECTOR -> {
                    title.gone()
                    pickersContainer.gone()
                    radioButtons.visible()
                }
            }
        }
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        when (pickerType) {
            PickerType.EXIT -> {
                supportActionBar?.title = resources.getText(R.string.alarm_setting_edit_picker_exit_delay_title)
                viewModel.deviceExitEntry.observe(this) {
                    // The exit delay is the first four hex digits of the combined string, in
                    // seconds. For example, "012c003c" gives 0x012c = 300, which shows as 5 min 0
                    // s.
                    binding.numberPickerSecond.value = (it.currentValue.take(4).toInt(16) % 60)
                    binding.numberPickerMinute.value = (it.currentValue.take(4).toInt(16) / 60)
                }
            }

            PickerType.ENTRY -> {
                supportActionBar?.title = resources.getText(R.string.alarm_setting_edit_picker_entry_delay_title)
                viewModel.deviceExitEntry.observe(this) {
                    // The entry delay is the last four hex digits. For example, "012c003c" gives
                    // 0x003c = 60, which shows as 1 min 0 s.
                    binding.numberPickerSecond.value = (it.currentValue.takeLast(4).toInt(16) % 60)
                    binding.numberPickerMinute.value = (it.currentValue.takeLast(4).toInt(16) / 60)
                }
            }

            PickerType.SIREN_DURATION -> {
                supportActionBar?.title =
                    resources.getText(R.string.alarm_setting_edit_picker_siren_duration_title)
                viewModel.deviceSirenDuration.observe(this) {
                    // Siren duration is plain decimal seconds, unlike the hex delays. The 20 s
                    // floor holds only at zero minutes, as in the minute listener below.
                    binding.numberPickerSecond.minValue = if (it.currentValue / 60 == 0) 20 else 0
                    binding.numberPickerSecond.value = (it.currentValue.toInt() % 60)
                    binding.numberPickerMinute.value = (it.currentValue.toInt() / 60)
                }
            }

            PickerType.WIRED_DETECTOR -> {
                supportActionBar?.title =
                    resources.getText(R.string.alarm_setting_edit_picker_wired_detector_title)
                viewModel.deviceWiredDetector.observe(this) {
                    // Only the exact string "NO" selects normally open; any other value selects
                    // normally closed.
                    if (it.currentValue == "NO") {
                        binding.radioButtonsNormallyOpen.isChecked = true
                    } else {
                        binding.radioButtonsNormallyClosed.isChecked = true
                    }
                }
            }
        }

        // Picking 5 minutes forces seconds to 0, so the maximum stays at 5:00. For the siren, zero
        // minutes raises the seconds floor to 20, so the duration cannot go below 20 s.
        binding.numberPickerMinute.setOnValueChangedListener { _, _, value ->
            if (value == 5) {
                binding.numberPickerSecond.value = 0
            }
            if (pickerType == PickerType.SIREN_DURATION) {
                if (value == 0) {
                    binding.numberPickerSecond.minValue = 20
                } else {
                    binding.numberPickerSecond.minValue = 0
                }
            }
        }

        // Choosing nonzero seconds while minutes read 5 drops minutes to 4. For example, 5:00
        // followed by 30 s becomes 4:30.
        binding.numberPickerSecond.setOnValueChangedListener { _, _, value ->
            if (value != 0 && binding.numberPickerMinute.value == 5) {
                binding.numberPickerMinute.value = 4
            }
        }

        binding.save.setOnClickListener {
            val value = when (pickerType) {
                PickerType.EXIT -> {
                    // The total seconds are written as hex padded to four digits. For example,
                    // 1:30 gives 90, then "5a", then "005a". Entry uses the same encoding.
                    val duration = binding.numberPickerMinute.value * 60 + binding.numberPickerSecond.value
                    duration.toString(16).padStart(4, '0')
                }

                PickerType.ENTRY -> {
                    val duration = binding.numberPickerMinute.value * 60 + binding.numberPickerSecond.value
                    duration.toString(16).padStart(4, '0')
                }

                PickerType.SIREN_DURATION -> {
                    val duration = binding.numberPickerMinute.value * 60 + binding.numberPickerSecond.value
                    // The siren duration is sent as plain decimal seconds. For example, 0:20 gives
                    // "20".
                    duration.toString()
                }

                PickerType.WIRED_DETECTOR -> {
                    // The radio buttons produce the same "NO" or "NC" codes that the observer
                    // above reads.
                    if (binding.radioButtonsNormallyOpen.isChecked) {
                        "NO"
                    } else {
                        "NC"
                    }
                }
            }
            // The picker type goes along with the value so the view model knows which setting the
            // string belongs to.
            viewModel.editDeviceValue(value, pickerType)
        }

        // The screen closes only after the view model reports the edit; it stays open until then.
        viewModel.onValueEdited.observe(this) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes the activity but still lets the superclass handle the item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val PICKER_TYPE = "PICKER_TYPE"

        /**
         * Builds the launch intent with both extras that onCreate requires; starting the activity
         * any other way risks the crashes at the !! reads.
         */
        fun getIntent(
            context: Context,
            deviceInfo: DeviceInfo,
            pickerType: PickerType
        ): Intent = Intent(context, TuyaAlarmDurationSettingsActivity::class.java).apply {
            putExtra(DEVICE_INFO_KEY, deviceInfo)
            putExtra(PICKER_TYPE, pickerType)
        }
    }
}
