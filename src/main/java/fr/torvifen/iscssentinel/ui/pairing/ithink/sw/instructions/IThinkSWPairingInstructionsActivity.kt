/*
 * Instruction screen for sound-wave pairing. It shows two product pictures, one of them a blinking
 * LED, then moves on to the pairing step. The view model turns the product into two picture URLs.
 * The activity watches each URL and loads it into its image with Glide. The Next button hands off
 * to PairingNavigator, and the up arrow closes the screen.
 */
package fr.torvifen.iscssentinel.ui.pairing.ithink.sw.instructions

import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityIthinkPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

import org.koin.androidx.viewmodel.ext.android.viewModel

class IThinkSWPairingInstructionsActivity : PairingActivity() {

    private lateinit var binding: ActivityIthinkPairingInstructionsBinding
    /**
     * Provided through Koin and scoped to this activity.
     */
    private val viewModel by viewModel<IThinkSWPairingInstructionsActivityViewModel>()

    override val pairingModeInt: PairingNavigator.PairingModeInt
        get() = PairingNavigator.PairingModeInt.SOUND_WAVE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIthinkPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar from the inflated layout becomes the action bar, so the up arrow goes to
        // onOptionsItemSelected.
        findViewById<Toolbar>(R.id.toolbar).also {
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
            }
        }

        // Reloads the image each time the URL changes. The observer is tied to this activity's
        // lifecycle.
        viewModel.pairingModePictureUrl.observe(this) { pictureUrl ->
            Glide.with(this)
                    .load(pictureUrl)
                    .fitCenter()
                    .into(binding.productImage)
        }

        viewModel.pairingModeLEDPictureUrl.observe(this) { pictureUrl ->
            Glide.with(this)
                    .load(pictureUrl)
                    .fitCenter()
                    .into(binding.productLedImage)
        }

        // Starts right away, no matter whether the LED image has loaded yet.
        startBlink()

        binding.nextBt.setOnClickListener {
            PairingNavigator.startIThinkSWPairingActivity(this)
        }
    }

    /**
     * Fades the LED picture from opaque to clear over 500 ms, then back again, forever. One full
     * blink takes 1000 ms.
     */
    private fun startBlink() {
        AlphaAnimation(1f, 0f).apply {
            duration = 500
            interpolator = DecelerateInterpolator(2f)
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE

            binding.productLedImage.startAnimation(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow just finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Gives the base class a callback that does nothing.
     */
    override val onExit: () -> Unit
        get() = {}
}
