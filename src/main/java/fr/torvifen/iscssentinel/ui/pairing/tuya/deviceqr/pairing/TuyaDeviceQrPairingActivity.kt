/*
 * Shows the progress of pairing a device by QR code and routes the user once pairing ends. The
 * view model is built from the base class's pairingInfo, and onCreate subscribes to its LiveData:
 * three step flags, a percent value, a success event carrying a device id, and an error message.
 * Success opens the finish screen, and an error opens a blocking dialog that leads to the Tuya
 * error screen. Exiting through the base class cancels pairing in the view model.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.pairing

import android.app.AlertDialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaDeviceQrPairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaDeviceQrPairingActivity : PairingActivity() {

    private lateinit var binding: ActivityTuyaDeviceQrPairingBinding

    /**
     * Tells PairingActivity that this screen handles the device QR code pairing mode.
     */
    override val pairingModeInt get() = PairingModeInt.DEVICE_QR_CODE

    /**
     * Koin creates the view model lazily on first access and passes the current pairingInfo as its
     * parameter, so pairingInfo must be ready when onCreate first reads viewModel.
     */
    val viewModel: TuyaDeviceQrPairingActivityViewModel by viewModel { parametersOf(pairingInfo) }

    /**
     * Each read returns a new lambda, and running it asks the view model to cancel pairing.
     */
    override val onExit: () -> Unit
        get() = {viewModel.cancelPairing()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observers below are registered, because each of them
        // writes to its views.
        binding = ActivityTuyaDeviceQrPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Keeps the display on while this window is shown, so the screen does not time out as
        // pairing progresses.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The three step observers share one pattern: true colours the label primary and shows its
        // check, and false greys the label and hides the check. Because each is tied to this
        // lifecycle, updates arrive only while the activity is started.
        viewModel.deviceFound.observe(this, Observer {
            if (it){
                binding.deviceFoundTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, this@TuyaDeviceQrPairingActivity.theme))
                binding.deviceFoundCheck.visible()
            } else {
                binding.deviceFoundTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, this@TuyaDeviceQrPairingActivity.theme))
                binding.deviceFoundCheck.invisible()
            }
        })

        viewModel.deviceBindSuccess.observe(this, Observer {
            if (it){
                binding.registerDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, this@TuyaDeviceQrPairingActivity.theme))
                binding.registerDeviceCheck.visible()
            } else {
                binding.registerDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, this@TuyaDeviceQrPairingActivity.theme))
                binding.registerDeviceCheck.invisible()
            }
        })

        viewModel.deviceInit.observe(this, Observer {
            if (it){
                binding.initDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, this@TuyaDeviceQrPairingActivity.theme))
                binding.initDeviceCheck.visible()
            } else {
                binding.initDeviceTv.setTextColor(ResourcesCompat.getColor(resources, R.color.scs_gray, this@TuyaDeviceQrPairingActivity.theme))
                binding.initDeviceCheck.invisible()
            }
        })

        viewModel.progress.observe(this, Observer {
            // A value of 40 sets the bar to 40 and its text to "40%".
            binding.progress.setValue(it)
            binding.progress.setText("$it%")
        })

        viewModel.onPairSuccess.observe(this, Observer {
            // The emitted device id replaces deviceId in a copy of pairingInfo, and every other field
            // is carried over to the finish screen.
            PairingNavigator.startPairingFinishActivity(this, pairingInfo.copy(deviceId = it))
        })

        viewModel.onError.observe(this, Observer {
            // The dialog cannot be cancelled, so the OK button is the only way out, and it opens
            // the Tuya error screen.
            AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(it)
                    .setCancelable(false)
                    .setPositiveButton(R.string.bt_ok) { _, _ -> PairingNavigator.startTuyaErrorActivity(this) }
                    .create()
                    .show()
        })
    }

}
