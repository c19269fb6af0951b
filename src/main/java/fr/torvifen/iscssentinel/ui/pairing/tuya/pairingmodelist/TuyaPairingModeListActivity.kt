/*
 * Shows a product's pairing modes as a vertical list and sends a tapped mode on to the QR code
 * scan screen. The activity builds a ModeSelectorListAdapter, gives it each list the view model's
 * product LiveData emits, and passes the pairing info from its own launching intent unchanged to
 * the next screen. The toolbar's up button closes the screen, and the exit menu item opens the
 * exit-pairing dialog.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.domain.model.PairingMode
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingModeListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaPairingModeListActivity : BaseActivity() {

    private val viewModel by viewModel<TuyaPairingModeListActivityViewModel>()

    private lateinit var binding: ActivityTuyaPairingModeListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaPairingModeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Row labels come from each mode's string resource and are uppercased by the holder. A tap
        // passes the mode's int value plus the pairing info read from this activity's intent.
        val adapter = ModeSelectorListAdapter<PairingMode>(
            itemTextProvider = { it -> getString(it.stringRes) },
            clickListener = { it -> PairingNavigator.startQrCodeScanActivity(this, it.pairingModeInt, PairingNavigator.extractPairingInfo(intent)) }
        )
        // Each emitted product replaces the whole list through submitList, which diffs items with
        // plain equality because no comparators are passed.
        viewModel.product.observe(this, { product ->
            adapter.submitList(product.pairingModes)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit_pairing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }
            item.itemId == R.id.exit_menu -> {
                PairingNavigator.showExitPairingDialog(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
