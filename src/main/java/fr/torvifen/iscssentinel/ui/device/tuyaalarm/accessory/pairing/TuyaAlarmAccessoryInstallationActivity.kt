/*
 * Installation screen that reads device info, an optional accessory and an optional sensor type
 * from its launch intent. It shows the instruction layout that matches the sensor type. On
 * validation it either opens the accessory settings screen or goes back to the accessory list.
 * getIntent writes the extras under the same private keys that onCreate reads. When the settings
 * screen is launched through launcher, its result is passed on only if it is RESULT_OK, and this
 * screen finishes in every case.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmAccessoryInstallationBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings.TuyaAlarmAccessorySettingActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType

class TuyaAlarmAccessoryInstallationActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaAlarmAccessoryInstallationBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Null means validation returns to the accessory list instead of opening the settings screen.
     */
    private var accessory: Accessory? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. A non-OK result is dropped, leaving this activity's default
     * result.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(result.resultCode, result.data)
            }
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmAccessoryInstallationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(this.findViewById(R.id.toolbar))

        // The device info extra is required: if it is absent, the !! throws a NullPointerException
        // and creation fails. The typed overload is used from API 33 on.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }

        // Both extras may be null, because getIntent defaults them to null.
        accessory = intent.getSerializable(ACCESSORY, Accessory::class.java)
        val sensorType = intent.getSerializable(SENSOR_TYPE, SensorType::class.java)
        // Only door/window and PIR sensors reveal a layout. A null or any other sensor type shows
        // neither layout.
        when (sensorType) {
            SensorType.DOOR_WINDOW_SENSOR -> {
                binding.layoutOpeningDetector.visible()
            }
            SensorType.PIR_MOTION_DETECTOR -> {
                binding.layoutMotionDetector.visible()
            }
            else -> {}
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.btValidate.setOnClickListener {
            if (accessory != null) {
                // The !! is needed because Kotlin cannot smart-cast a mutable property, even right
                // after the null check.
                val intent = TuyaAlarmAccessorySettingActivity.getIntent(this, deviceInfo.deviceId, accessory!!)
                launcher.launch(intent)
            } else {
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing accessory
                // screen, including this one, instead of stacking a new copy of it.
                startActivity(TuyaAlarmAccessoryActivity.getIntent(this, deviceInfo).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow just closes this screen, and super is still called afterward.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val SENSOR_TYPE = "SENSOR_TYPE"
        private const val ACCESSORY = "ACCESSORY"

        fun getIntent(context: Context, deviceInfo: DeviceInfo, sensorType: SensorType? = null, accessory: Accessory? = null): Intent {
            return Intent(context, TuyaAlarmAccessoryInstallationActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
                putExtra(SENSOR_TYPE, sensorType)
                putExtra(ACCESSORY, accessory)
            }
        }
    }
}
