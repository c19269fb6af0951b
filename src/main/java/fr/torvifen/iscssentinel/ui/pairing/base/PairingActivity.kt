/*
 * Base for pairing screens. On creation it reads the pairing info carried by the launching intent.
 * It also installs an exit menu whose item opens the exit dialog with the subclass's onExit
 * callback, while the home arrow just finishes the screen. Subclasses supply the pairing mode and
 * the exit callback.
 */
package fr.torvifen.iscssentinel.ui.pairing.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

abstract class PairingActivity : BaseActivity() {

    /**
     * Assigned only in onCreate, so reading it before onCreate has run throws, as it is lateinit.
     */
    lateinit var pairingInfo: PairingInfo
        private set

    abstract val pairingModeInt: PairingModeInt

    abstract val onExit: (() -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pairingInfo = PairingNavigator.extractPairingInfo(intent)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit_pairing, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        return when (item.itemId) {
            // Home closes the screen directly, with no confirmation dialog.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.exit_menu -> {
                PairingNavigator.showExitPairingDialog(this, onExit)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
