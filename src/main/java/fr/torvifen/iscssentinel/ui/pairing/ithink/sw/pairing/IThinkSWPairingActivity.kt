/*
 * Runs the sound-wave pairing screen: it shows the view model's progress as a value and a percent
 * label, keeps the display awake, and reacts to the view model's events. Success opens the finish
 * screen. An error or a timeout opens the pairing error screen. The home button closes the screen,
 * and the exit hook cancels pairing.
 */
package fr.torvifen.iscssentinel.ui.pairing.ithink.sw.pairing

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityIthinkPairDeviceBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IThinkSWPairingActivity : PairingActivity() {

    private lateinit var binding: ActivityIthinkPairDeviceBinding
    override val pairingModeInt: PairingNavigator.PairingModeInt
        get() = PairingNavigator.PairingModeInt.SOUND_WAVE

    /**
     * Created lazily on first access in onCreate, with pairingInfo from the base activity passed
     * in as its construction parameter.
     */
    private val viewModel: IThinkSWPairingActivityViewModel by viewModel {
        parametersOf(pairingInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIthinkPairDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Keeps the display on while pairing runs, so it does not sleep during the progress
        // countdown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel.onPairSuccess.observe(this) {
            PairingNavigator.startPairingFinishActivity(this, pairingInfo)
        }
        viewModel.onError.observe(this) {
            PairingNavigator.startIThinkPairingErrorActivity(this)
        }

        viewModel.progress.observe(this) {
            binding.progress.value = it
            // A progress value of 42 shows as "42%".
            binding.progress.text = "$it%"
        }

        // A timeout leads to the same error screen as an error.
        viewModel.onTimeout.observe(this) {
            PairingNavigator.startIThinkPairingErrorActivity(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each read returns a new lambda that asks the view model to stop its progress ticker and
     * pairing job.
     */
    override val onExit: (() -> Unit)
        get() = {
            viewModel.cancelPairing()
        }

}
