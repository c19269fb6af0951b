/*
 * Shows the battery settings of one camera: its charge level, its power supply and a low-battery
 * alarm threshold. onCreate reads a DeviceInfo from the launching intent before anything touches
 * viewModel, because Koin builds the view model with that DeviceInfo. Three LiveData observers
 * then fill the screen, and each one shows or hides its container depending on whether that
 * function is available. Only the alarm threshold can be edited; releasing the slider passes the
 * new whole value to the LowBatteryAlarm object.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.slider.Slider
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraBatterySettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraSettingsBatteryActivity : BaseActivity() {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        /**
         * Puts the DeviceInfo under DEVICE_INFO_KEY, which onCreate requires; an intent built
         * without it makes the activity throw at startup.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo) =
            Intent(context, TuyaCameraSettingsBatteryActivity::class.java).apply {
                this.putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
    }

    lateinit var binding: ActivityTuyaCameraBatterySettingsBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Created lazily; parametersOf reads the lateinit deviceInfo, so the first access must come
     * after onCreate assigns it or it throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModel<TuyaCameraSettingsBatteryActivityViewModel> {
        parametersOf(deviceInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraBatterySettingsBinding.inflate(layoutInflater)

        // API 33 and later use the typed overload, older versions the untyped one; a missing extra
        // makes the cast to DeviceInfo throw.
        deviceInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                DEVICE_INFO_KEY,
                DeviceInfo::class.java
            ) as DeviceInfo
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)
        } as DeviceInfo
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Each LiveData is given a value when the view model is built, so each init method runs
        // once the activity is started and again on every later emission.
        with(viewModel) {
            battery.observe(this@TuyaCameraSettingsBatteryActivity) {
                initBattery(it)
            }
            powerSupply.observe(this@TuyaCameraSettingsBatteryActivity) {
                initPowerSupply(it)
            }
            lowBatteryAlarm.observe(this@TuyaCameraSettingsBatteryActivity) {
                initLowBatteryAlarm(it)
            }
        }
    }

    /**
     * Hides the row when unavailable; otherwise a currentValue of 80 is shown as "80 %".
     */
    private fun initBattery(battery: CameraFunction.Battery) {
        if (battery.available) {
            binding.chargingContainer.visible()
            binding.charging.setEndSectionText("${battery.currentValue} %")
        } else {
            binding.chargingContainer.gone()
        }
    }

    private fun initPowerSupply(powerSupply: CameraFunction.PowerSupply) {
        if (powerSupply.available) {
            binding.powerSupplyContainer.visible()
            // currentValue supplies its own string resource through stringRes.
            binding.powerSupply.setEndSectionText(getString(powerSupply.currentValue.stringRes))
        } else {
            binding.powerSupplyContainer.gone()
        }
    }


    private fun initLowBatteryAlarm(lowBatteryAlarm: CameraFunction.LowBatteryAlarm) {
        if (lowBatteryAlarm.available) {
            binding.warnBatteryContainer.visible()
            // This method runs on every emission, so the old listener is removed first; without
            // this, listeners pile up and one release would call setValue several times.
            binding.sliderLevel.clearOnSliderTouchListeners()
            binding.sliderLevel.value = lowBatteryAlarm.currentValue.toFloat()
            // The label matches the slider, for example 30 becomes "30 %".
            binding.warnLevel.text = "${lowBatteryAlarm.currentValue} %"
            // SVI0074 allows any whole percentage; every other product moves in steps of 10.
            if (ProductReference.fromValue(deviceInfo.productId) == ProductReference.SVI0074) {
                binding.sliderLevel.stepSize = 1f
            } else {
                binding.sliderLevel.stepSize = 10f
            }

            binding.sliderLevel.addOnSliderTouchListener(object : View.OnTouchListener,
                Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {

                }

                // The value is sent and the label updated only when the finger lifts, not while
                // dragging; toInt truncates the float value.
                override fun onStopTrackingTouch(slider: Slider) {
                    lowBatteryAlarm.setValue(slider.value.toInt())
                    binding.warnLevel.text = "${slider.value.toInt()} %"
                }

                override fun onTouch(v: View?, event: MotionEvent?) = true

            })
        } else {
            binding.warnBatteryContainer.gone()
        }
    }

    /**
     * The toolbar's up arrow closes this screen rather than navigating to a parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
