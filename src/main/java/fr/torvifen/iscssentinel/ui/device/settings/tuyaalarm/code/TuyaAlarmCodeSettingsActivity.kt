/*
 * Shows one alarm code of a device in a text field, lets the user edit and save it, and closes the
 * screen when the save succeeds. The code type passed in the intent picks the toolbar title and
 * which view model LiveData fills the field. The save button sends the field text, together with
 * that same type, to the view model. The view model's completion event then finishes the screen.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmSettingsCodeBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAlarmCodeSettingsActivity : BaseActivity(), Loading {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val CODE_TYPE = "CODE_TYPE"

        /**
         * Builds the only intent shape onCreate accepts: both extras are read back with non-null
         * assertions, so starting the screen without them throws.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, entryType : CodeType): Intent {
            val intent = Intent(context, TuyaAlarmCodeSettingsActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            intent.putExtra(CODE_TYPE, entryType)
            return intent
        }
    }

    private lateinit var binding: ActivityTuyaAlarmSettingsCodeBinding
    /**
     * The lambda runs on first access, which must come after deviceInfo is assigned in onCreate,
     * or reading the lateinit inside parametersOf throws.
     */
    private val viewModel: TuyaAlarmCodeSettingsViewModel by viewModel { parametersOf(deviceInfo) }
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var entryType: CodeType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmSettingsCodeBinding.inflate(layoutInflater)
        // The class-typed getParcelableExtra overload exists only from API 33, so older versions
        // use the untyped call.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }
        entryType = intent.getSerializable(CODE_TYPE, CodeType::class.java)!!
        setContentView(binding.root)

        this.setSupportActionBar(findViewById(R.id.toolbar))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(true)

        // Only the LiveData matching the type is observed, and each value it emits replaces the
        // text in the field with that function's current value.
        when(entryType) {
            CodeType.SMS_CODE -> {
                this.supportActionBar?.title = resources.getText(R.string.alarm_setting_edit_code_sms)
                viewModel.deviceCodeSms.observe(this){
                    binding.codeEt.setText(it.currentValue)
                }
            }
            CodeType.GOOGLE_CODE -> {
                this.supportActionBar?.title = resources.getText(R.string.alarm_setting_edit_code_google)
                viewModel.deviceCodeGoogle.observe(this){
                    binding.codeEt.setText(it.currentValue)
                }
            }
        }

        viewModel.onCodeEdited.observe(this) {
            finish()
        }

        binding.save.setOnClickListener {
            viewModel.editDeviceCode(binding.codeEt.text.toString(), entryType)
        }

        binding.codeEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Save is enabled only at exactly four characters, so "123" or "12345" disable it,
                // and a null sequence compares as false.
                binding.save.isEnabled = s?.length == 4
            }
        })
        binding.showPassword.setShowHideListener(binding.showPasswordIcon, binding.codeEt)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen, and super is still called afterwards.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
