/*
 * Shows the first access-point pairing step, where the user matches the blink rate of the device
 * LED against pictures and chooses the next screen. The view model supplies two image URLs and two
 * instruction texts as observable values, and each emission refreshes its view. The LED picture
 * fades in and out to show the blinking. A slow-blink answer goes to step 2 with a pairing token
 * added to pairingInfo, and a fast-blink answer goes to a BLE search. SVI0069 and SVI0070 skip the
 * choice and show one next button.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAPPairingInstructionsActivity : PairingActivity() {
    private lateinit var binding: ActivityTuyaPairingInstructionsBinding
    /**
     * The view model is created lazily with pairingInfo as its Koin parameter, so it is first
     * built in onCreate, after super.onCreate.
     */
    private val viewModel: TuyaAPPairingInstructionsViewModel by viewModel {
        parametersOf(pairingInfo)
    }

    override val pairingModeInt = PairingModeInt.AP_PAIRING
    override val onExit: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Default layout shows the two-choice buttons and hides next; the product check below may
        // swap these.
        binding.nextBt.visibility = View.GONE
        binding.twoChoiceContainer.visibility = View.VISIBLE



        // Each new URL reloads the image, so later emissions replace the earlier picture.
        viewModel.getPairingModePictureUrl().observe(this) {
            Glide.with(this@TuyaAPPairingInstructionsActivity).load(it).fitCenter()
                .into(binding.productImage)
        }
        viewModel.getPairingModeLEDPictureUrl().observe(this) {
            Glide.with(this@TuyaAPPairingInstructionsActivity).load(it).fitCenter()
                .into(binding.productLedImage)
        }
        viewModel.getInstructionLine1().observe(this) {
            binding.instructionText1.setText(it)
        }
        viewModel.getInstructionLine2().observe(this) {
            binding.instructionText2.setText(it)
        }

        // The blink runs on productLedImage only and lasts while the view is attached.
        startBlink()
        // The token is read from the view model on each click and goes into a copy of pairingInfo,
        // so the stored pairingInfo is left unchanged.
        binding.buttonBlinkSlow.setOnClickListener {
            PairingNavigator.startTuyaAPPairingStep2Activity(
                this,
                pairingInfo.copy(pairingToken = viewModel.getPairingToken())
            )
        }

        binding.buttonBlinkFast.setOnClickListener {
            // This path passes no pairingInfo.
            PairingNavigator.startTuyaBLEResearchActivityFromAP(
                this
            )
        }

        // For these two references the earlier visibility choice is reversed. Their next button
        // leads to the same step as the slow-blink answer.
        if (setOf(
                ProductReference.SVI0069,
                ProductReference.SVI0070,
            ).contains(pairingInfo.productReference)
        ) {
            binding.twoChoiceContainer.visibility = View.GONE
            binding.nextBt.visibility = View.VISIBLE
            binding.nextBt.setOnClickListener {
                PairingNavigator.startTuyaAPPairingStep2Activity(
                    this,
                    pairingInfo.copy(pairingToken = viewModel.getPairingToken())
                )
            }
        }
    }

    private fun startBlink() {
        // With REVERSE and INFINITE, one full cycle runs opaque to transparent and back in 2
        // seconds (1000 ms each way).
        val anim: Animation = AlphaAnimation(
            1.0f,
            0.0f
        ) // indicates that our View will animate from an alpha of 1.0 to an alpha of 0.0.
        anim.duration = 1000 // 1 second for each fade
        // A factor of 2.0 makes each fade change quickly at first and slow down near its end.
        anim.interpolator = DecelerateInterpolator(2.0f)
        anim.repeatCount = Animation.INFINITE // runs forever
        anim.repeatMode = Animation.REVERSE // reverse the animation

        binding.productLedImage.startAnimation(anim) // starts the animation
    }

}
