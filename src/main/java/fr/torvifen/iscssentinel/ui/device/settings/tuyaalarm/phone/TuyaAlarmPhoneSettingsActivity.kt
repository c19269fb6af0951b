/*
 * Edits one of two phone-number settings of an alarm device, chosen by the NumberType passed in
 * the launching intent. onCreate reads DeviceInfo and NumberType from the intent extras. This must
 * happen before the view model is first used, because its Koin parameters read deviceInfo. It then
 * shows the matching views, fills the fields from view-model LiveData, and on save builds a device
 * value string for editDeviceCode. The activity closes once onNumberEdited emits, and getIntent
 * writes both extras under the keys read back here.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmSettingsPhoneBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAlarmPhoneSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaAlarmSettingsPhoneBinding
    /**
     * The delegate resolves the view model lazily on first access and reads deviceInfo at that
     * moment. Any access before onCreate assigns deviceInfo would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: TuyaAlarmPhoneSettingsViewModel by viewModel {
        parametersOf(deviceInfo)
    }
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var numberType: NumberType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableExtra, older versions the untyped one. The
        // trailing !! makes a missing extra crash the activity at start.
        deviceInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)
        }!!
        // A missing NumberType extra throws here. numberType then picks both the views shown and
        // the save format.
        numberType = intent.getSerializable(NUMBER_TYPE, NumberType::class.java)!!
        binding = ActivityTuyaAlarmSettingsPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Only the CENTRAL branch sets container visibility. TO_CALL keeps whatever visibility the
        // layout declares.
        when (numberType) {
            NumberType.CENTRAL -> {
                supportActionBar?.title =
                    resources.getText(R.string.tuya_alarm_setting_phone_number_central)
                binding.centralContainer.visible()
                binding.smsContainer.gone()
                binding.numbersContainer.gone()
                binding.numbersShortcutContainer.gone()
                viewModel.phoneNumberCentral.observe(this) {
                    binding.centralPhoneEt.setText(it.currentValue)
                }
            }

            NumberType.TO_CALL -> {
                supportActionBar?.title =
                    resources.getText(R.string.tuya_alarm_setting_phone_number_called)
                // One entry per 20-character slot of the device value; null slots are not editable
                val editTexts = listOf(
                    binding.smsEt1,
                    binding.smsEt2,
                    binding.smsEt3,
                    binding.callEt1,
                    binding.callEt2,
                    binding.callEt3,
                    binding.callEt4,
                    binding.callEt5,
                    null,
                    null,
                    binding.shortcutEt1,
                    binding.shortcutEt2
                )
                viewModel.phoneNumberCall.observe(this) {
                    // A leading flag character followed by twelve 20-character slots
                    val numbers = if (it.currentValue.length == 241) {
                        it.currentValue.takeLast(20 * 4 * 3).chunked(20)
                    } else {
                        listOf("", "", "", "", "", "", "", "", "", "", "", "")
                    }
                    // Indexes line up one to one with the slots. Slots at indexes 8 and 9 map to
                    // null, so their contents are read but never shown.
                    editTexts.forEachIndexed { index, editText ->
                        editText?.setText(
                            numbers[index].trim()
                        )
                    }
                }
                // Moves the cursor to the end of the text whenever a field gains focus.
                editTexts.forEach { editText ->
                    editText?.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            (v as EditText).setSelection(v.text.length)
                        }
                    }
                }

            }
        }
        // The screen closes only after the view model reports the edit. A failed edit that never
        // emits leaves it open.
        viewModel.onNumberEdited.observe(this) {
            finish()
        }
        binding.save.setOnClickListener {
            when (numberType) {
                NumberType.CENTRAL -> {
                    // Blank or whitespace-only input is sent as a single space, never as an empty
                    // string.
                    val code = if (binding.centralPhoneEt.text.toString().trim().isNotEmpty()) {
                        binding.centralPhoneEt.text.toString().trim()
                    } else {
                        " "
                    }
                    viewModel.editDeviceCode(code, numberType)
                }

                NumberType.TO_CALL -> {
                    // Rebuilds the layout parsed in the observer: flag "1", then each field padded
                    // with spaces to 20 characters. The two unused slots become 40 spaces, so the
                    // shortcut fields stay at slots 11 and 12.
                    val code = "1" +
                            binding.smsEt1.text.padEnd(20, ' ') +
                            binding.smsEt2.text.padEnd(20, ' ') +
                            binding.smsEt3.text.padEnd(20, ' ') +
                            binding.callEt1.text.padEnd(20, ' ') +
                            binding.callEt2.text.padEnd(20, ' ') +
                            binding.callEt3.text.padEnd(20, ' ') +
                            binding.callEt4.text.padEnd(20, ' ') +
                            binding.callEt5.text.padEnd(20, ' ') +
                            " ".repeat(2 * 20) +
                            binding.shortcutEt1.text.padEnd(20, ' ') +
                            binding.shortcutEt2.text.padEnd(20, ' ')
                    viewModel.editDeviceCode(code, numberType)
                }
            }

        }
    }

    /**
     * The home arrow finishes the activity and then still returns whatever the superclass handler
     * returns.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            super.onOptionsItemSelected(item)
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val NUMBER_TYPE = "NUMBER_TYPE"

        /**
         * Builds the only intent shape onCreate accepts, since both extras must be present.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, numberType: NumberType): Intent {
            return Intent(context, TuyaAlarmPhoneSettingsActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
                putExtra(NUMBER_TYPE, numberType)
            }
        }
    }
}
