/*
 * Asks the user to join the device hotspot before pairing starts. Each Wi-Fi state emission sets
 * isRightWifi when the current SSID starts with a known prefix. If not connected, the next button
 * opens the system Wi-Fi settings; otherwise it opens the pairing screen and closes this one.
 * onResume does the same forward jump, so returning from settings already connected skips the
 * button.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionApPairingStep2Binding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAPPairingInstructionsStep2Activity : PairingActivity() {
    private lateinit var binding: ActivityTuyaPairingInstructionApPairingStep2Binding
    private val viewModel: TuyaAPPairingInstructionsStep2ViewModel by viewModel {
        parametersOf(pairingInfo)
    }

    override val pairingModeInt = PairingModeInt.AP_PAIRING
    override val onExit: () -> Unit = {}
    /**
     * Stays false until the first wifiState emission.
     */
    private var isRightWifi = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPairingInstructionApPairingStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        viewModel.wifiState.observe(this) {
            // The match is case-sensitive: "SmartLife-1234" matches, "smartlife-1234" does not.
            isRightWifi = wifiSsidPrefixList.any { prefix ->
                it.currentSSID.startsWith(prefix)
            }
        }

        binding.nextBt.setOnClickListener {
            if (!isRightWifi) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            } else {
                PairingNavigator.startTuyaAPPairingActivity(this)
                // Finishing removes this step from the back stack.
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Uses the last value set by the wifiState observer.
        if (isRightWifi) {
            PairingNavigator.startTuyaAPPairingActivity(this)
            finish()
        }
    }

    companion object {

        private const val SVI0069_70_WIFI_PREFIX = "TUYA_SMART_CAMERA"
        private const val AAM_WIFI_PREFIX = "SmartLife-"

        /**
         * Order does not matter because the check uses any().
         */
        private val wifiSsidPrefixList = listOf(
            AAM_WIFI_PREFIX,
            SVI0069_70_WIFI_PREFIX,
        )

    }

}
