/*
 * Base for pairing error screens. After creation it installs the subclass's toolbar as action bar,
 * with a title but no up arrow. It wires the retry button to restart QR code scanning with the
 * pairing mode and info read back from this screen's own intent, then closes itself. Back presses
 * and the exit menu item both open the exit pairing dialog, here without an exit callback.
 */
package fr.torvifen.iscssentinel.ui.pairing.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

abstract class PairingErrorActivity : BaseActivity() {

    abstract val toolbar: Toolbar

    abstract val retryButton: Button


    /**
     * This runs after onCreate, so toolbar and retryButton are read only once the subclass's
     * onCreate has finished.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        retryButton.setOnClickListener {
            PairingNavigator.startQrCodeScanActivity(
                this,
                PairingNavigator.extractPairingModeInt(intent),
                PairingNavigator.extractPairingInfo(intent)
            )

            finish()
        }
    }

    /**
     * Enabled from creation, so once registered it turns back presses into the exit dialog instead
     * of finishing the screen.
     */
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackAction()
            }
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit_pairing, menu)

        addOnBackCallback(this, backCallback)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        return when (item.itemId) {
            R.id.exit_menu -> {
                PairingNavigator.showExitPairingDialog(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    @Suppress("MemberVisibilityCanBePrivate")
    fun onBackAction() {
        PairingNavigator.showExitPairingDialog(this)
    }

}
