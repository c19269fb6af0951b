/*
 * Pairs one Bluetooth LE device that a scan found, and keeps the user on screen until pairing
 * succeeds or fails. getIntent packs the device as a parcelable extra, and onCreate reads it back,
 * shows its name and asks the view model to start pairing. A success opens the finish screen with
 * the returned device id. An error shows a dialog that leads to the Tuya error screen. The up
 * button and the exit menu both run onExit, which cancels pairing in the view model.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.pairing

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaBlePairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaBLEPairingActivity : PairingActivity() {

    companion object {

        private const val PAIRING_BLE_SCAN_DEVICE = "PAIRING_BLE_SCAN_DEVICE"

        /**
         * The activity must be started from this intent, because onCreate fails if the extra is
         * missing.
         */
        fun getIntent(activity: Activity, device: TuyaBLEScanDevice): Intent {
            val intent = Intent(activity, TuyaBLEPairingActivity::class.java)
            intent.putExtra(PAIRING_BLE_SCAN_DEVICE, device)
            return intent
        }
    }

    override val pairingModeInt: PairingModeInt = PairingModeInt.BT_PAIRING
    override val onExit: () -> Unit = {
        viewModel.cancelPairing()
    }

    /**
     * Koin builds the view model lazily on first use, so the inherited pairingInfo is read when
     * onCreate first calls startPairing.
     */
    private val viewModel: TuyaBLEPairingActivityViewModel by viewModel {
        parametersOf(pairingInfo)
    }
    private lateinit var binding: ActivityTuyaBlePairingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaBlePairingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The window keeps the display on while the pairing screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // API 33 and later use the typed overload and older versions the deprecated one. The !!
        // throws if the extra is absent.
        val tuyaBLEDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                PAIRING_BLE_SCAN_DEVICE, TuyaBLEScanDevice::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TuyaBLEScanDevice>(PAIRING_BLE_SCAN_DEVICE)
        }!!

        binding.nameBtDevice.text = tuyaBLEDevice.name

        // onCreate runs again when the activity is re-created, and the view model's started flag
        // stops a second pairing from starting.
        viewModel.startPairing(tuyaBLEDevice)
        viewModel.onPairSuccess.observe(this) { res ->
            PairingNavigator.startPairingFinishActivity(this, pairingInfo.copy(deviceId = res))
        }
        // The dialog cannot be dismissed, so OK is the only way out, and it goes to the error
        // screen.
        viewModel.onError.observe(this) { message ->
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.bt_ok) { _, _ ->
                    PairingNavigator.startTuyaErrorActivity(
                        this
                    )
                }.create().show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up cancels and closes at once, while the exit menu asks for confirmation first and
            // cancels only if the user agrees.
            onExit()
            finish()
            true
        } else if (item.itemId == R.id.exit_menu) {
            PairingNavigator.showExitPairingDialog(this, onExit)
            true
        } else super.onOptionsItemSelected(item)
    }
}
