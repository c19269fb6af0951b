/*
 * Lets the user set a garage device's opening duration in seconds. The DeviceInfo extra built by
 * getIntent is read first and passed into the Koin-created view model. The view model's opening
 * time positions a number picker, Save sends the chosen label back, and the view model's edited
 * event closes the screen.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.duration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageDurationSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaSmartGarageDurationSettingsActivity : BaseActivity(), Loading {
    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * onCreate requires this DeviceInfo extra and throws a NullPointerException if it is
         * missing.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaSmartGarageDurationSettingsActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }

    private lateinit var deviceInfo: DeviceInfo

    private lateinit var binding: ActivityTuyaSmartGarageDurationSettingsBinding
    /**
     * Created lazily with deviceInfo, so it must not be touched before onCreate assigns that
     * field.
     */
    private val viewModel: TuyaSmartGarageDurationSettingsViewModel by viewModel { parametersOf(deviceInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelableExtra exists only from API 33, so older versions use the
        // deprecated form.
        @Suppress("DEPRECATION")
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)!!
        }
        binding = ActivityTuyaSmartGarageDurationSettingsBinding.inflate(layoutInflater).apply {
            numberPickerSecond.apply {
                // Picker index i shows the value 10 + 5 * i
                minValue = 0
                // 10..120 step 5 gives 23 labels, one per index 0 to 22.
                maxValue = 22
                displayedValues = (10..120 step 5).map { it.toString() }.toTypedArray()
            }
        }
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = resources.getText(R.string.tuya_smart_garage_opening_duration_title)

        viewModel.openingTime.observe(this) { openingTime ->
            binding.numberPickerSecond.value = (openingTime.currentValue.toInt() - 10) / 5
        }

        binding.save.setOnClickListener {
            // Sends the label, not the index, so index 7 sends "45".
            viewModel.editDeviceValue(binding.numberPickerSecond.displayedValues[binding.numberPickerSecond.value])
        }

        viewModel.onValueEdited.observe(this) { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
