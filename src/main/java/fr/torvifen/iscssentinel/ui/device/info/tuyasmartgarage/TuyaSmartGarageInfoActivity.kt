/*
 * Shows read-only details of one garage device. A caller launches it with the intent from
 * getIntent, and onCreate reads the DeviceInfo back. The view model receives that DeviceInfo
 * through Koin when it is first used, and each device update from its LiveData fills four labelled
 * sections.
 */
package fr.torvifen.iscssentinel.ui.device.info.tuyasmartgarage

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageInfoBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaSmartGarageInfoActivity : BaseActivity() {

    /**
     * Created lazily, so deviceInfo is read only on first access; that access must come after
     * onCreate assigns it, or the lateinit throws.
     */
    private val viewModel: TuyaSmartGarageInfoViewModel by viewModel {
        parametersOf(deviceInfo)
    }

    private lateinit var binding: ActivityTuyaSmartGarageInfoBinding
    private lateinit var deviceInfo: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartGarageInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // API 33 and later use the typed overload; the !! throws if the intent was built without
        // the extra.
        deviceInfo = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
            } else {
                intent.getParcelableExtra(DEVICE_INFO_KEY)
            }
        )!!

        // First use of viewModel, placed after deviceInfo is set; updates reach this observer only
        // while the activity is at least started.
        viewModel.device.observe(this) {
            binding.deviceId.setSectionValue(it.sid)
            binding.owner.setSectionValue(it.owner)
            binding.ipAddress.setSectionValue(it.ipAddress)
            binding.timeZone.setSectionValue(it.timeZone)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow just closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Extra name shared by getIntent and onCreate.
         */
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, TuyaSmartGarageInfoActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            return intent
        }
    }
}
