/*
 * Lists each ConnectivityChoiceEnum value as a row in a vertical list. Tapping a row opens the
 * device QR instructions screen with that choice, which that screen reads back from its intent. In
 * the toolbar, the up arrow finishes this screen and the exit item asks for confirmation through
 * the exit-pairing dialog.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.domain.model.ConnectivityChoiceEnum
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaDeviceQrCodeConnectivityChoiceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist.ModeSelectorListAdapter
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

class TuyaDeviceQrCodeConnectivityChoiceActivity : BaseActivity()  {

    private lateinit var binding: ActivityTuyaDeviceQrCodeConnectivityChoiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaDeviceQrCodeConnectivityChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The first lambda gives each choice its row label from its string resource; the second
        // receives the tapped choice.
        val modeAdapter = ModeSelectorListAdapter<ConnectivityChoiceEnum>(
            {connectivityChoice -> getString(connectivityChoice.stringRes)},
            { mode -> PairingNavigator.startDeviceQRPairingInstructionsActivity(this, mode) }
        )

        // entries lists the constants in declaration order, so row order follows the enum and each
        // new constant adds a row.
        modeAdapter.submitList(ConnectivityChoiceEnum.entries)

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = modeAdapter

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit_pairing, menu)
        // Returning true makes the exit menu show in the toolbar.
        return true
    }

    /**
     * Up finishes only this screen; the exit item opens a dialog instead of leaving directly; any
     * other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.exit_menu) {
            PairingNavigator.showExitPairingDialog(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
