/*
 * Shows the QR-code pairing instructions for one product and then hands over to the QR pairing
 * screen. The view model is built from pairingInfo and supplies a picture URL plus a header and
 * five step texts as string resource ids. The activity only observes these values and binds each
 * one to its view. A value of 0 collapses the view instead of setting text. The next button is the
 * only way forward from this screen.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.instructions

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.databinding.ActivityTuyaQrPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaQrPairingInstructionsActivity : PairingActivity() {

    private lateinit var binding: ActivityTuyaQrPairingInstructionsBinding
    /**
     * The view model is created lazily on first access, with pairingInfo passed as its constructor
     * parameter. That first access happens in onCreate after super.onCreate, so pairingInfo is
     * read at that point.
     */
    private val viewModel by viewModel<TuyaQrPairingInstructionsActivityViewModel> {
        parametersOf(pairingInfo)
    }
    /**
     * Each read returns a new lambda that does nothing.
     */
    override val onExit: () -> Unit
        get() = {}
    override val pairingModeInt get() = PairingModeInt.QR_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layout and toolbar setup
        binding = ActivityTuyaQrPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // viewModel observers; a text resource of 0 hides the matching step
        viewModel.pairingModePictureUrl.observe(this) {
            // Glide is tied to this activity's lifecycle, so a pending image load is dropped when
            // the activity is destroyed.
            Glide.with(this).load(it).fitCenter().into(binding.productImage)
        }
        viewModel.headerText.observe(this) {
            // The header has no step marker, so a 0 value hides only the header text.
            if (it != 0)
                binding.instructionTextHeader.setText(it)
            else
                binding.instructionTextHeader.gone()
        }
        // The five step observers share one pattern: a 0 value collapses both the step text and
        // its stepN marker, so no empty numbered row is left behind.
        viewModel.instructionStep1Text.observe(this) {
            if (it != 0)
                binding.instructionStep1.setText(it)
            else {
                binding.instructionStep1.gone()
                binding.step1.gone()
            }
        }
        viewModel.instructionStep2Text.observe(this) {
            if (it != 0)
                binding.instructionStep2.setText(it)
            else {
                binding.instructionStep2.gone()
                binding.step2.gone()
            }
        }
        viewModel.instructionStep3Text.observe(this) {
            if (it != 0)
                binding.instructionStep3.setText(it)
            else {
                binding.instructionStep3.gone()
                binding.step3.gone()
            }
        }
        viewModel.instructionStep4Text.observe(this) {
            if (it != 0)
                binding.instructionStep4.setText(it)
            else {
                binding.instructionStep4.gone()
                binding.step4.gone()
            }
        }
        viewModel.instructionStep5Text.observe(this) {
            if (it != 0)
                binding.instructionStep5.setText(it)
            else {
                binding.instructionStep5.gone()
                binding.step5.gone()
            }
        }

        // Pressing next asks PairingNavigator to open the QR pairing screen, using this activity
        // as the starting context.
        binding.nextBt.setOnClickListener {
            PairingNavigator.startTuyaQrPairingActivity(this)
        }
    }
}
