/*
 * Shows the BLE devices a scan finds and lets the user pick one to pair. onCreate inflates the
 * layout, sets up the toolbar and the list, then observes the view model's LiveData. New device
 * lists go to the adapter, and the searching flag toggles the progress bar. Error, timeout and
 * Bluetooth-off events each open a non-cancelable dialog whose OK button decides what happens
 * next. Tapping a row's add button hands that device to PairingNavigator, and onExit cancels the
 * view model's search.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaBleResearchBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaBLEResearchActivity : PairingActivity() {

    private lateinit var binding: ActivityTuyaBleResearchBinding
    private val viewModel: TuyaBLEResearchActivityViewModel by viewModel()

    override val pairingModeInt: PairingModeInt get() = PairingModeInt.BT_PAIRING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaBleResearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (findViewById<Toolbar>(R.id.toolbar)).apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
        }

        // Keeps the screen awake while this screen is shown, because the search and its timeout
        // can run for about a minute.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The listener fires from each row's add button and passes the chosen device on to the BLE
        // pairing screen.
        val adapter = TuyaBLEResearchListAdapter(clickListener =
            {
                goToPairing(it)
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        viewModel.listDevice.observe(this, {
            adapter.submitList(it)
        })

        viewModel.onError.observe(this, {
            showOnError(it)
        })

        viewModel.isSearching.observe(this, {
            binding.apply {
                progress.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }
        })

        // When the search times out with no device listed, OK leads on to the Tuya error screen
        // rather than just closing the dialog.
        viewModel.noDeviceScan.observe(this, {
            showOnError(it){
                PairingNavigator.startTuyaErrorActivity(this)
            }
        })

        // With Bluetooth off, OK closes this screen, so the user has to enable Bluetooth and open
        // it again.
        viewModel.showBLENotEnabled.observe(this, {
            showOnError(getString(R.string.ble_disable_info_label)){
                finish()
            }
        })
    }

    private fun goToPairing(tuyaBLEDevice : TuyaBLEScanDevice){
        PairingNavigator.startTuyaBLEPairingActivity(tuyaBLEDevice, this)
    }

    override val onExit: (() -> Unit) get() = {
        viewModel.stopRefresh()
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do nothing and OK is the
     * only way out; OK runs positiveAction, which by default does nothing.
     */
    private fun showOnError(errorMessage: String, positiveAction: () -> Unit = {}) {
        AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.bt_ok) { _, _ ->
                    positiveAction.invoke()
                }
                .create()
                .show()
    }
}
