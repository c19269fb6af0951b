/*
 * Shows the EZ pairing instructions: a product picture, a blinking LED picture and two instruction
 * lines, all fed as LiveData by a view model that Koin builds from this screen's pairingInfo.
 * onCreate inflates the binding, sets up the toolbar, subscribes to each LiveData, starts the
 * blink and wires the next button to the EZ pairing screen. Binding must be assigned before the
 * observers are registered, because every callback writes into binding views.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.ez.instructions

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaEZPairingInstructionsActivity : PairingActivity() {
    /**
     * Declares EZ pairing as this screen's mode to PairingActivity, and gives it an exit action
     * that does nothing.
     */
    override val pairingModeInt: PairingModeInt get() = PairingModeInt.EZ_PAIRING
    override val onExit: () -> Unit get() = {}

    /**
     * The Koin delegate creates the view model on first access and passes pairingInfo as its
     * constructor parameter. Here that first access happens in onCreate.
     */
    private val viewModel: TuyaEZPairingInstructionsActivityViewModel by viewModel {
        parametersOf(
            pairingInfo
        )
    }

    private lateinit var binding: ActivityTuyaPairingInstructionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Each emitted URL starts a new Glide load into the view. The view model emits an empty
        // string when no picture is available.
        viewModel.pairingModePictureUrl.observe(this, {
            Glide.with(this)
                .load(it)
                .fitCenter()
                .into(binding.productImage)
        })

        viewModel.pairingModeLEDPictureUrl.observe(this, {
            Glide.with(this)
                .load(it)
                .fitCenter()
                .into(binding.productLedImage)
        })

        viewModel.instructionLine1.observe(this, {
            binding.instructionText1.setText(it)
        })

        viewModel.instructionLine2.observe(this, {
            binding.instructionText2.setText(it)
        })

        startBlink()

        binding.nextBt.setOnClickListener{
            PairingNavigator.startTuyaEZPairingActivity(this)
        }
    }

    /**
     * Fades the LED image from opaque to transparent over 500 ms, then back again, without end, so
     * one full blink lasts 1000 ms. A decelerate factor of 2.0 slows each fade sharply near its
     * end.
     */
    private fun startBlink() {
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500
        anim.interpolator = DecelerateInterpolator(2.0f)
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        binding.productLedImage.startAnimation(anim)
    }
}
