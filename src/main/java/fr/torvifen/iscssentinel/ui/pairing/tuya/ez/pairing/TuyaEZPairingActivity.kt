/*
 * Shows the progress of a Tuya EZ pairing run and sends the user on when it ends. The activity
 * builds its view model from the inherited pairingInfo, then only observes it. Three boolean
 * streams drive the device found, register device and init device steps, and a percentage stream
 * drives the progress widget. A success event carries the new device id into the finish screen,
 * and an error event leads through a dialog to the Tuya error screen.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.ez.pairing

import android.app.AlertDialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaEzPairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

class TuyaEZPairingActivity : PairingActivity() {

    /**
     * Koin resolves this lazily, so the view model is first built when onCreate starts observing
     * it or when onExit runs, and pairingInfo must already be set by then.
     */
    private val viewModel: TuyaEZPairingActivityViewModel by viewModel {
        parametersOf(pairingInfo)
    }

    private lateinit var binding: ActivityTuyaEzPairingBinding

    override val pairingModeInt: PairingModeInt
        get() = PairingModeInt.EZ_PAIRING

    /**
     * Each read of the getter returns a fresh lambda; the base class decides when to call it, and
     * calling it asks the view model to cancel the pairing in progress.
     */
    override val onExit: () -> Unit
        get() = { viewModel.cancelPairing() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaEzPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The flag keeps the screen awake for as long as this window is shown, so the display does
        // not sleep while waiting on the device.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Each step observer maps true to the primary colour with its check mark shown, and false
        // to gray with the check hidden, so a step can also be reset.
        viewModel.deviceFound.observe(this) {
            if (it) {
                binding.deviceFoundTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.colorPrimary,
                                theme
                        )
                )
                binding.deviceFoundCheck.visible()
            } else {
                binding.deviceFoundTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scs_gray,
                                theme
                        )
                )
                binding.deviceFoundCheck.invisible()
            }
        }

        viewModel.deviceBindSuccess.observe(this) {
            if (it) {
                binding.registerDeviceTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.colorPrimary,
                                theme
                        )
                )
                binding.registerDeviceCheck.visible()
            } else {
                binding.registerDeviceTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scs_gray,
                                theme
                        )
                )
                binding.registerDeviceCheck.invisible()
            }
        }

        viewModel.deviceInit.observe(this) {
            if (it) {
                binding.initDeviceTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.colorPrimary,
                                theme
                        )
                )
                binding.initDeviceCheck.visible()
            } else {
                binding.initDeviceTv.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scs_gray,
                                theme
                        )
                )
                binding.initDeviceCheck.invisible()
            }
        }

        // The same integer feeds the widget value and its label; for example, 42 sets the value to
        // 42 and the text to "42%".
        viewModel.progress.observe(this) {
            binding.progress.value = it
            binding.progress.text = it.toString() + "%"
        }

        // The emitted value becomes deviceId in a copy of pairingInfo, so the finish screen gets
        // the original pairing details plus the bound device.
        viewModel.onPairSuccess.observe(this) {
            PairingNavigator.startPairingFinishActivity(
                    this,
                    pairingInfo.copy(deviceId = it)
            )
        }

        // The dialog cannot be cancelled, so pressing OK, which opens the Tuya error screen, is
        // the only way to close it.
        viewModel.onError.observe(this) {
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
