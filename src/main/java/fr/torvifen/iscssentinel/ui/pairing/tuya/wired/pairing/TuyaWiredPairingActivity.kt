/*
 * Shows the progress of a wired Tuya device pairing by observing the view model's LiveData streams
 * and mirroring each one on screen. Three boolean steps (found, registered, initialised) each
 * switch a label between the primary and gray colors and show or hide its check mark. A progress
 * value fills the progress view. A pairing result opens the finish screen, and an error opens a
 * dialog that leads to the Tuya error screen.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.wired.pairing

import android.app.AlertDialog
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaWiredPairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaWiredPairingActivity : PairingActivity() {

    private lateinit var binding: ActivityTuyaWiredPairingBinding
    /**
     * The view model is created lazily on first use, which is the first observe call after
     * super.onCreate. It receives pairingInfo as a Koin parameter.
     */
    private val viewModel  by viewModel<TuyaWiredPairingViewModel> { parametersOf(pairingInfo) }

    override val pairingModeInt: PairingModeInt get() = PairingModeInt.WIRED_PAIRING
    /**
     * Each read returns a new lambda, and invoking it cancels pairing in the view model.
     */
    override val onExit: () -> Unit get() {
        return { viewModel.cancelPairing() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaWiredPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A false value resets the step to gray with its check hidden, so a step can be shown as
        // undone again.
        viewModel.deviceFound.observe(this) {
            if (it) {
                binding.deviceFoundTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, theme))
                binding.deviceFoundCheck.visible()
            } else {
                binding.deviceFoundTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, theme))
                binding.deviceFoundCheck.invisible()
            }
        }

        viewModel.deviceBindSuccess.observe(this) {
            if (it) {
                binding.registerDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, theme))
                binding.registerDeviceCheck.visible()
            } else {
                binding.registerDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, theme))
                binding.registerDeviceCheck.invisible()
            }
        }

        viewModel.deviceInit.observe(this) {
            if (it) {
                binding.initDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, theme))
                binding.initDeviceCheck.visible()
            } else {
                binding.initDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, theme))
                binding.initDeviceCheck.invisible()
            }
        }

        viewModel.progress.observe(this) {
            binding.progress.value = it
            // The label shows the raw value with a percent sign, so 40 becomes "40%".
            binding.progress.text = "$it%"
        }

        viewModel.onPairSuccess.observe(this) {
            // The emitted value goes into copy as its first positional parameter, and
            // pairingInfo's other fields are kept.
            PairingNavigator.startPairingFinishActivity(this@TuyaWiredPairingActivity, pairingInfo.copy(it))
        }

        viewModel.onError.observe(this) {
            // Because the dialog is not cancelable, OK is its only exit, and OK always opens the
            // error activity.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(it)
                .setCancelable(false)
                .setPositiveButton(R.string.bt_ok) { _, _ ->
                    PairingNavigator.startTuyaErrorActivity(this)
                }.create().show()
        }
    }
}
