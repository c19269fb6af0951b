/*
 * Lets the user choose whether a Tuya smart garage device drives a garage, swing or sliding gate.
 * The DeviceInfo from the launching Intent is passed to the view model, and the view model's
 * device LiveData preselects a radio button. Each radio change is forwarded to the view model as a
 * pending choice, the save button asks it to persist that choice, and its onValueEdited event
 * closes the screen.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.gatetype

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageGateTypeSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaSmartGarageGateTypeSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaSmartGarageGateTypeSettingsBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Koin builds this lazily on first access with deviceInfo as a parameter, so deviceInfo must
     * be assigned before anything touches viewModel.
     */
    private val viewModel: TuyaSmartGarageGateTypeSettingsViewModel by viewModel { parametersOf(deviceInfo) }

    private var gateType: SmartGarageType = SmartGarageType.GARAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the first viewModel access below. The cast throws if the extra is
        // missing or is not a DeviceInfo.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(DEVICE_INFO_KEY)
        } as DeviceInfo

        // LiveData delivers values only once the activity is started, so binding is inflated by
        // the time this runs even though the observer is registered first.
        viewModel.device.observe(this) { garage ->
            gateType = SmartGarageType.fromInt(garage.gateType)

            // A button is preselected only while nothing is checked, so later device updates never
            // override the user's choice. RadioGroup.check also fires the listener below, so a
            // device reporting SWING makes SWING the value saved if the user just taps save.
            if (binding.radioGroup.checkedRadioButtonId == -1) {
                binding.radioGroup.check(
                    when (gateType) {
                        SmartGarageType.GARAGE -> R.id.garage_gate_bt
                        SmartGarageType.SWING -> R.id.swing_gate_bt
                        SmartGarageType.SLIDING -> R.id.sliding_gate_bt
                    }
                )
            }
        }

        binding = ActivityTuyaSmartGarageGateTypeSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.onGateTypeChange(
                when (checkedId) {
                    R.id.garage_gate_bt -> SmartGarageType.GARAGE
                    R.id.swing_gate_bt -> SmartGarageType.SWING
                    R.id.sliding_gate_bt -> SmartGarageType.SLIDING
                    else -> SmartGarageType.GARAGE
                }
            )
        }

        binding.save.setOnClickListener {
            viewModel.saveGateType()
        }

        // This fires only after a successful save; failures leave the screen open.
        viewModel.onValueEdited.observe(this) {
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * The DeviceInfo is stored under the same key that onCreate reads.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, TuyaSmartGarageGateTypeSettingsActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            return intent
        }
    }
}
