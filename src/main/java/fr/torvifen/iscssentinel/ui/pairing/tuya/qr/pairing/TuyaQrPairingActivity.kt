/*
 * Hosts the QR pairing flow, in which the phone shows a QR code and then waits for the device to
 * pair. The window is kept on and driven to full brightness, and a ViewPager2 with swiping
 * disabled shows whichever page the view model's currentPage selects. Observers turn view-model
 * events into navigation: cancel returns to the scan screen, success opens the finish screen with
 * the new device id, and errors show a blocking dialog that leads to the error screen. The view
 * model is resolved lazily with pairingInfo as its parameter, on first access after
 * super.onCreate.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaQrPairingBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaQrPairingActivity : PairingActivity() {
    private lateinit var binding: ActivityTuyaQrPairingBinding
    private val viewModel: TuyaQrPairingActivityViewModel by viewModel { parametersOf(pairingInfo) }

    override val pairingModeInt: PairingModeInt get() = PairingModeInt.QR_CODE
    /**
     * Supplied to the base activity as its exit action; here it cancels pairing through the view
     * model.
     */
    override val onExit: () -> Unit = {
        viewModel.cancelPairingForExit()
    }

    private inner class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * The page count and positions come from the TuyaQrPairingPage entries, so a page's
         * ordinal is its pager position, and each new entry needs its own branch in
         * createFragment.
         */
        override fun getItemCount(): Int = TuyaQrPairingPage.entries.size
        override fun createFragment(position: Int): Fragment {
            val tuyaQrPairingPage = TuyaQrPairingPage.entries[position]
            return when(tuyaQrPairingPage ) {
                TuyaQrPairingPage.SHOW_QR -> TuyaQrPairingShowQrFragment()
                TuyaQrPairingPage.LOADING -> TuyaQrPairingLoadingFragment()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutParams = window.attributes
        // Sets a brightness override of 1f while the QR page is shown; it is reset to -1f once the
        // loading page is reached.
        layoutParams.screenBrightness = 1f
        window.attributes = layoutParams
        binding = ActivityTuyaQrPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Configuration ViewPager2 pour empêcher le swipe
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = PagerAdapter(this)

        viewModel.currentPage.observe(this) {
            if (it == TuyaQrPairingPage.LOADING) {
                window.attributes = window.attributes.apply { screenBrightness = -1f }
            }
            // The ordinal works as a position only because the adapter orders its pages by the
            // same entries list.
            binding.pager.setCurrentItem(it.ordinal)
        }
        viewModel.onCancelPairing.observe(this) {
            PairingNavigator.startQrCodeScanActivity(this, PairingModeInt.QR_CODE, pairingInfo)
            // Finishing after starting the scan activity keeps back navigation from returning to
            // this screen.
            finish()
        }
        viewModel.onPairSuccess.observe(this) {
            // The pairingInfo is copied with the received device id. Unlike the cancel path, this
            // activity is not finished here.
            PairingNavigator.startPairingFinishActivity(this, pairingInfo.copy(deviceId = it))
        }
        viewModel.onError.observe(this) {
            // The dialog cannot be cancelled, so its OK button, which opens the Tuya error screen,
            // is the only way out.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(it)
                .setCancelable(false)
                .setPositiveButton(R.string.bt_ok) {_: DialogInterface, _: Int ->
                    PairingNavigator.startTuyaErrorActivity(this)
                }
                .create()
                .show()
        }
        viewModel.qrMessage.observe(this) {
            // Each emitted qrMessage is passed back to the view model's createQr together with
            // this activity.
            viewModel.createQr(this, it)
        }
    }
}
