/*
 * Shows the progress of access-point pairing for one device by mirroring a view model's observable
 * state on screen. The view model is built with this activity's pairing info, and onCreate
 * subscribes to its streams. Each boolean stream switches one step row between done (primary
 * colour, check mark shown) and pending (gray, check mark hidden), while the progress stream feeds
 * the progress widget. A pairing result sends the user to the finish screen with the new device
 * id, and an error sends them to the error screen once the dialog is confirmed.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.pairing

import android.app.AlertDialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaApPairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAPPairingActivity : PairingActivity() {

    override val pairingModeInt: PairingModeInt
        get() = PairingModeInt.AP_PAIRING

    private lateinit var binding: ActivityTuyaApPairingBinding

    /**
     * Koin's delegate is lazy, so pairingInfo is only read on first access, which happens in
     * onCreate after super.onCreate has run.
     */
    private val viewModel: TuyaAPPairingViewModel by viewModel { parametersOf(pairingInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaApPairingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // The toolbar is looked up only after setContentView, because findViewById cannot find
            // it before the layout is attached.
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Keeps the screen awake while this window is shown, so the device does not sleep during
        // pairing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel.apply {
            // Observers are tied to this activity's lifecycle, so updates stop when the activity
            // is destroyed.
            deviceFound.observe(this@TuyaAPPairingActivity) {
                if (it) {
                    binding.setFoundDevice()
                } else {
                    binding.setSearchingForDevice()
                }
            }

            deviceBindSuccess.observe(this@TuyaAPPairingActivity) {
                if (it) {
                    binding.setDeviceRegistered()
                } else {
                    binding.setRegisteringDevice()
                }
            }

            deviceInit.observe(this@TuyaAPPairingActivity) {
                if (it) {
                    binding.setDeviceInit()
                } else {
                    binding.setInitializingDevice()
                }
            }

            progress.observe(this@TuyaAPPairingActivity) {
                binding.progress.setValue(it)
                // The raw value is also shown as a label, so a progress of 42 is displayed as
                // "42%".
                binding.progress.text = "$it%"
            }

            // Only deviceId changes in the copied pairing info, and every other field passes
            // through to the finish screen unchanged.
            onPairSuccess.observe(this@TuyaAPPairingActivity) { deviceId ->
                PairingNavigator.startPairingFinishActivity(
                    this@TuyaAPPairingActivity, pairingInfo.copy(
                        deviceId = deviceId
                    )
                )
            }

            // The dialog cannot be cancelled, so the user can only leave it by pressing OK, which
            // opens the error screen.
            onError.observe(this@TuyaAPPairingActivity) { error ->
                AlertDialog.Builder(this@TuyaAPPairingActivity)
                    .setTitle(R.string.app_name)
                    .setMessage(error)
                    .setCancelable(false)
                    .setPositiveButton(R.string.bt_ok) { _, _ ->
                        PairingNavigator.startTuyaErrorActivity(this@TuyaAPPairingActivity)
                    }.create().show()
            }
        }
    }

    /**
     * Each read of this property returns a new lambda, and running it asks the view model to
     * cancel pairing.
     */
    override val onExit: () -> Unit
        get() = {
            viewModel.cancelPairing()
        }

    /**
     * This helper and its opposite below always change the same row, so a repeated value just
     * redraws that row the same way.
     */
    private fun ActivityTuyaApPairingBinding.setFoundDevice() {
        deviceFoundTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorPrimary,
                theme
            )
        )
        deviceFoundCheck.visible()
    }

    private fun ActivityTuyaApPairingBinding.setSearchingForDevice() {
        deviceFoundTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.scs_gray,
                theme
            )
        )
        deviceFoundCheck.invisible()
    }

    private fun ActivityTuyaApPairingBinding.setDeviceRegistered() {
        registerDeviceTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorPrimary,
                theme
            )
        )
        registerDeviceCheck.visible()
    }

    private fun ActivityTuyaApPairingBinding.setRegisteringDevice() {
        registerDeviceTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.scs_gray,
                theme
            )
        )
        registerDeviceCheck.invisible()
    }

    private fun ActivityTuyaApPairingBinding.setDeviceInit() {
        initDeviceTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorPrimary,
                theme
            )
        )
        initDeviceCheck.visible()
    }

    /**
     * This helper resets the initialization row to its pending look whenever deviceInit emits
     * false.
     */
    private fun ActivityTuyaApPairingBinding.setInitializingDevice() {
        initDeviceTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.scs_gray,
                theme
            )
        )
        initDeviceCheck.invisible()
    }
}
