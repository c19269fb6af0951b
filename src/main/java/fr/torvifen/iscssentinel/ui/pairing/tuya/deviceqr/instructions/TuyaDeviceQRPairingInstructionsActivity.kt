/*
 * Shows the instructions for putting a device into QR pairing mode. onCreate reads the
 * connectivity choice from the launching intent, then observes the view model's picture URL and
 * first instruction line and binds them into the layout. The view model takes pairingInfo and
 * connectivityChoice as parameters, so the choice must be assigned before the view model is first
 * touched. The Next button opens the device QR scan screen.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.ConnectivityChoiceEnum
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaDeviceQRPairingInstructionsActivity : PairingActivity() {

    private lateinit var binding: ActivityTuyaPairingInstructionsBinding

    var connectivityChoice: ConnectivityChoiceEnum? = null
        private set

    /**
     * The delegate is lazy, so these parameters are read on first access; anything assigned after
     * that first access never reaches the view model.
     */
    private val viewModel: TuyaDeviceQRPairingInstructionsViewModel by viewModel {
        parametersOf(pairingInfo, connectivityChoice)
    }

    override val pairingModeInt get() = PairingModeInt.DEVICE_QR_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // This assignment must stay above the first viewModel use below, or the view model is
        // built with a null choice.
        connectivityChoice = PairingNavigator.extractConnectivityChoice(intent)

        viewModel.pairingModePictureUrl.observe(this) {
            Glide.with(this)
                .load(it)
                .fitCenter()
                .into(binding.productImage)
        }
        viewModel.instructionLine1.observe(this) {
            binding.instructionText1.setText(it)
        }
        // Only one instruction line is bound in this mode, so the second text view is hidden.
        binding.instructionText2.visibility = View.GONE

        binding.nextBt.setOnClickListener {
            PairingNavigator.startDeviceQRScanActivity(this)
        }
    }

    /**
     * A new empty lambda is returned on each read, so exiting pairing from this screen triggers no
     * extra action here.
     */
    override val onExit: () -> Unit get() {
        return {}
    }
}
