/*
 * Shows read-only details of one alarm device. A caller builds the Intent with getIntent, which
 * carries a DeviceInfo. onCreate reads that DeviceInfo back, and the view model turns it into
 * LiveData whose values fill four binding sections. deviceInfo must be assigned before viewModel
 * is first touched, because the Koin delegate passes it as a constructor parameter.
 */
package fr.torvifen.iscssentinel.ui.device.info.tuyaalarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmInfoBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAlarmInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityTuyaAlarmInfoBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * The view model is created lazily on first access, so reading it before deviceInfo is set
     * would throw UninitializedPropertyAccessException.
     */
    private val viewModel by viewModel<TuyaAlarmInfoViewModel> { parametersOf(deviceInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // A missing or wrongly typed extra makes the !! throw here. API 33 and later use the typed
        // overload, and older releases use the deprecated one.
        deviceInfo = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)
            }
        )!!

        // Each emission rewrites all four sections, so a later update replaces what is shown.
        viewModel.device.observe(this) { device ->
            binding.deviceId.setSectionValue(device.sid)
            binding.owner.setSectionValue(device.owner)
            binding.ipAddress.setSectionValue(device.ipAddress)
            binding.timeZone.setSectionValue(device.timeZone)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow only closes this screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * This pairs with onCreate, which reads the extra back under the same key.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaAlarmInfoActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
}
