/*
 * Shows a wired pairing instruction screen. A view model built with the pairing info supplies six
 * picture URLs and two instruction lines, and Glide loads the pictures into six image views. A
 * self-reposting Handler runnable then cycles those views so that each tick shows exactly one of
 * them, one second apart. The cycle is started in onCreate and onResume and cancelled in onPause
 * and onStop, and the next button moves on to the wired pairing activity.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.wired.instructions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaWiredPairingInstructionsActivity: PairingActivity() {

    private lateinit var binding: ActivityTuyaPairingInstructionsBinding
    /**
     * Koin passes pairingInfo as the view model parameter; the lazy delegate first resolves it in
     * onCreate, after super.onCreate has run.
     */
    private val viewModel: TuyaWiredPairingInstructionsViewModel by viewModel { parametersOf(pairingInfo) }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; stopAnimation clears
     * every post on this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val onExit: () -> Unit get() = {
        //Do nothing.
    }

    override val pairingModeInt: PairingModeInt get() = PairingModeInt.WIRED_PAIRING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Each step URL observer loads into its own image view, and a new emission replaces the
        // picture shown there.
        viewModel.pairingModePictureStep1Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productImage)
        }

        viewModel.pairingModePictureStep2Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productStep2Image)
        }

        viewModel.pairingModePictureStep3Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productStep3Image)
        }

        viewModel.pairingModePictureStep4Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productStep4Image)
        }

        viewModel.pairingModePictureStep5Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productStep5Image)
        }

        viewModel.pairingModePictureStep6Url.observe(this){
            Glide.with(this).load(it).fitCenter().into(binding.productStep6Image)
        }

        viewModel.instructionLine1.observe(this){
            binding.instructionText1.setText(it)
        }

        viewModel.instructionLine2.observe(this){
            binding.instructionText2.setText(it)
        }

        startAnimation()

        binding.nextBt.setOnClickListener {
            PairingNavigator.startTuyaWiredPairingActivity(this)
        }
    }

    private fun startAnimation(){
        // The counter is local and captured by the runnable, so each startAnimation call starts
        // its own sequence at 1.
        var imageVisibleId = 1
        handler.postDelayed(object : Runnable {
            override fun run() {
                runOnUiThread {
                    // Each tick shows only the view matching the counter, then advances it,
                    // wrapping from 6 back to 1. For example, with a start at t=0, view 1 shows at
                    // 1 s, view 6 at 6 s and view 1 again at 7 s.
                    binding.productImage.visibility = if (imageVisibleId == 1) View.VISIBLE else View.GONE
                    binding.productStep2Image.visibility = if (imageVisibleId == 2) View.VISIBLE else View.GONE
                    binding.productStep3Image.visibility = if (imageVisibleId == 3) View.VISIBLE else View.GONE
                    binding.productStep4Image.visibility = if (imageVisibleId == 4) View.VISIBLE else View.GONE
                    binding.productStep5Image.visibility = if (imageVisibleId == 5) View.VISIBLE else View.GONE
                    binding.productStep6Image.visibility = if (imageVisibleId == 6) View.VISIBLE else View.GONE
                    if (imageVisibleId == 6) {
                        imageVisibleId = 1
                    } else {
                        imageVisibleId += 1
                    }
                }
                // The runnable reposts itself, so the loop continues until stopAnimation removes
                // it.
                handler.postDelayed(this, 1000)
            }
        }, 1000)
    }

    private fun stopAnimation(){
        // A null token removes every pending callback and message on this handler, not just the
        // animation runnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Restarts the picture cycle when the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        startAnimation()
    }
    override fun onStop() {
        super.onStop()
        stopAnimation()
    }
    /**
     * Stops the cycle while the screen is not in the foreground, so no runnable keeps changing
     * visibility in the background.
     */
    override fun onPause() {
        super.onPause()
        stopAnimation()
    }
}
