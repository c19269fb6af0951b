/*
 * Lets the user edit one alarm accessory of a device: an RFID tag, a remote controller or a
 * sensor. onCreate reads the device id and accessory from the intent, then fills the title,
 * picture and switches according to the accessory kind. Each edit replaces the held accessory with
 * a modified copy: name typing, the active switch, and a zone mode chosen from a bottom sheet and
 * applied in onSelectedMode. Validate passes that copy to the view model. When the save succeeds,
 * the edited accessory is returned as the activity result and the screen closes.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmAccessorySettingBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.EditAccessoryBottomSheetFragment
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorWorkMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorZoneAttribution
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements ISelectedMode, whose onSelectedMode applies a chosen zone attribution to a sensor.
 * Loading supplies setLoading, which the isLoading observer drives.
 */
class TuyaAlarmAccessorySettingActivity : BaseActivity(), Loading, ISelectedMode {
    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val ACCESSORY = "ACCESSORY"

        /**
         * Stores both values under the same keys that onCreate reads back, so callers should open
         * this screen only through this intent.
         */
        fun getIntent(context: Context, deviceId: String, accessory: Accessory): Intent {
            val intent = Intent(context, TuyaAlarmAccessorySettingActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(ACCESSORY, accessory)
            return intent
        }
    }

    private lateinit var binding: ActivityTuyaAlarmAccessorySettingBinding
    private lateinit var deviceId: String
    /**
     * Never mutated in place. Every edit swaps in a copy, so this holds the pending, unsaved state
     * until the validate button sends it.
     */
    private lateinit var accessory: Accessory
    /**
     * The Koin parameter lambda runs when the view model is first resolved, so nothing may touch
     * viewModel before deviceId is assigned in onCreate.
     */
    private val viewModel: TuyaAlarmAccessorySettingViewModel by viewModel { parametersOf(deviceId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmAccessorySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The inflated layout must contain a view with id toolbar, or the action bar stays unset
        // and the title calls below do nothing.
        setSupportActionBar(findViewById(R.id.toolbar))

        // The !! makes a missing extra throw, so the activity crashes at once rather than running
        // without a device or accessory.
        deviceId = intent.getSerializable(DEVICE_ID, String::class.java)!!
        accessory = intent.getSerializable(ACCESSORY, Accessory::class.java)!!

        when(accessory) {
            is RfidTag -> supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_tag)
            is RemoteController -> supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_remote)
            is Sensor -> {
                // Every sensor type except PIR_MOTION_DETECTOR shares the opening-detector title.
                // Since the when has no else branch, adding an enum value requires a new case
                // here.
                when((accessory as Sensor).type) {
                    SensorType.DOOR_WINDOW_SENSOR,
                    SensorType.SMOKE_DETECTOR,
                    SensorType.GAZ_DETECTOR,
                    SensorType.WATER_LEAK_DETECTOR,
                    SensorType.MOTION_DOOR_SENSOR,
                    SensorType.INFRASONIC_SENSOR,
                    SensorType.GLASS_BREAK_DETECTOR,
                    SensorType.IR_BEAMS_FENCES,
                    SensorType.MAGNETIC_DOOR_SENSOR,
                    SensorType.VIBRATION_DOOR_SENSOR,
                    SensorType.VIBRATION_SENSOR -> supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_opening_detector)
                    SensorType.PIR_MOTION_DETECTOR -> supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_motion_detector)
                }
            }
            else -> supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_tag)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The text is set before any TextWatcher is attached, so this initial fill does not
        // trigger a copy or change the validate button.
        binding.accessoryNameTv.setText(accessory.name)

        when(accessory) {
            is RfidTag -> {
                binding.accessoryNameTv.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // copy keeps every other field of the tag and only replaces the name with
                        // the current text.
                        accessory = (accessory as RfidTag).copy(name = s.toString())
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                binding.photo.setImageResource(R.drawable.picture_rfid_tag)
                binding.stateSwitcher.visible()
                // The switch label and checked state both mirror the tag's boolean status.
                binding.stateSwitcher.setSectionName(resources.getString(if((accessory as RfidTag).status) R.string.accessory_active else R.string.accessory_inactive))
                binding.stateSwitcher.setSwitchIsChecked((accessory as RfidTag).status)
                binding.modeSwitcher.gone()
            }
            is RemoteController -> {
                binding.accessoryNameTv.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        accessory = (accessory as RemoteController).copy(name = s.toString())
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                binding.photo.setImageResource(R.drawable.picture_remote)
                binding.stateSwitcher.gone()
                binding.modeSwitcher.gone()
            }
            is Sensor -> {
                binding.accessoryNameTv.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        accessory = (accessory as Sensor).copy(name = s.toString())
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                // Picks the picture with the same type grouping as the title: PIR sensors get the
                // motion picture, and all other types get the opening-sensor picture.
                binding.photo.setImageResource(when((accessory as Sensor).type) {
                    SensorType.DOOR_WINDOW_SENSOR,
                    SensorType.SMOKE_DETECTOR,
                    SensorType.GAZ_DETECTOR,
                    SensorType.WATER_LEAK_DETECTOR,
                    SensorType.MOTION_DOOR_SENSOR,
                    SensorType.INFRASONIC_SENSOR,
                    SensorType.GLASS_BREAK_DETECTOR,
                    SensorType.IR_BEAMS_FENCES,
                    SensorType.MAGNETIC_DOOR_SENSOR,
                    SensorType.VIBRATION_DOOR_SENSOR,
                    SensorType.VIBRATION_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.PIR_MOTION_DETECTOR -> R.drawable.picture_motion_sensor
                })
                binding.stateSwitcher.visible()
                // For a sensor, "active" means its work mode is NORMALLY. Any other mode shows as
                // inactive with the switch unchecked.
                binding.stateSwitcher.setSectionName(resources.getString(if((accessory as Sensor).workMode == SensorWorkMode.NORMALLY) R.string.accessory_active else R.string.accessory_inactive))
                binding.stateSwitcher.setSwitchIsChecked((accessory as Sensor).workMode == SensorWorkMode.NORMALLY)
                binding.modeSwitcher.visible()
                binding.modeSwitcher.setSectionValue(resources.getString(when((accessory as Sensor).zoneAttribution) {
                    SensorZoneAttribution.NORMAL_ZONE -> R.string.alarm_accessory_setting_mode_default_1
                    SensorZoneAttribution.STAY_ZONE -> R.string.alarm_accessory_setting_mode_stay_1
                    SensorZoneAttribution.DELAY_ZONE -> R.string.alarm_accessory_setting_mode_delay_1
                    SensorZoneAttribution.H24_ZONE -> R.string.alarm_accessory_setting_mode_24_hours_1
                }))
                // Only sensors get a mode click handler. Tags and remote controllers hide this
                // row.
                binding.modeSwitcher.setOnClickListener{showModeDialog()}
            }
        }

        binding.btValidate.setOnClickListener {
            // Sends whatever accessory copy is current when the button is clicked. The outcome
            // comes back through onSaveSucceed.
            viewModel.updateAccessory(accessory)
        }

        // Remote controllers have no branch here because their state switcher is hidden. The label
        // and checked state are refreshed from the new value b on each toggle.
        binding.stateSwitcher.setSwitchListener { _, b ->
            when(accessory) {
                is RfidTag -> {
                    accessory = (accessory as RfidTag).copy(status = b)
                    binding.stateSwitcher.setSectionName(resources.getString(if(b) R.string.accessory_active else R.string.accessory_inactive))
                    binding.stateSwitcher.setSwitchIsChecked(b)
                }
                is Sensor -> {
                    // A checked switch maps to work mode value 1 and an unchecked one to 0 through
                    // getByValue. The !! throws if no mode has that value.
                    accessory = (accessory as Sensor).copy(workMode = SensorWorkMode.getByValue(if(b) 1 else 0)!!)
                    binding.stateSwitcher.setSectionName(resources.getString(if(b) R.string.accessory_active else R.string.accessory_inactive))
                    binding.stateSwitcher.setSwitchIsChecked(b)
                }
            }
        }

        binding.accessoryNameTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The name must contain a non-whitespace character. For example, "  " disables
                // validation and "a" enables it. The accessory name is still updated even when
                // blank.
                binding.btValidate.isEnabled = s.toString().isNotBlank()
                when(accessory) {
                    is RfidTag -> accessory = (accessory as RfidTag).copy(name = s.toString())
                    is RemoteController -> accessory = (accessory as RemoteController).copy(name = s.toString())
                    is Sensor -> accessory = (accessory as Sensor).copy(name = s.toString())
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Shows or hides the loading indicator through the fragment manager each time the view
        // model reports a change.
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        // The result carries the accessory as it is when the success fires. A caller can read it
        // back under the same ACCESSORY key.
        viewModel.onSaveSucceed.observe(this) {
            val result = Intent()
            result.putExtra(ACCESSORY, accessory)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    private fun showModeDialog() {
        if (accessory is Sensor) {
            // Creates the sheet with the sensor's current zone attribution and shows it under a
            // fixed tag on this activity's fragment manager.
            val editAccessoryBottomSheetFragment = EditAccessoryBottomSheetFragment((accessory as Sensor).zoneAttribution)
            editAccessoryBottomSheetFragment.show(supportFragmentManager, "edit_accessory_mode")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes the screen without calling updateAccessory, so unsaved edits are
        // dropped and no result is set.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSelectedMode(mode: SensorZoneAttribution) {
        if (accessory is Sensor) {
            // Stores the chosen zone in a new sensor copy, then updates the mode row text to
            // match. The choice is only persisted when the user validates.
            accessory = (accessory as Sensor).copy(zoneAttribution = mode)
            binding.modeSwitcher.setSectionValue(resources.getString(when (mode) {
                SensorZoneAttribution.NORMAL_ZONE -> R.string.accessory_attribution_normal
                SensorZoneAttribution.STAY_ZONE -> R.string.accessory_attribution_stay
                SensorZoneAttribution.DELAY_ZONE -> R.string.accessory_attribution_delay
                SensorZoneAttribution.H24_ZONE -> R.string.accessory_attribution_24_hours
            }))
        }
    }
}
