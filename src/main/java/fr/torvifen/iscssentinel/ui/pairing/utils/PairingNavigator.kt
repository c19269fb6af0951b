/*
 * Walks the user through the device-pairing screens by building an intent for each next activity
 * and starting it. State between screens travels in intent extras under three private keys: a
 * PairingInfo parcelable, a PairingModeInt ordinal and an optional ConnectivityChoiceEnum ordinal.
 * Most start methods read PairingInfo from the caller's own intent and copy it forward.
 * startPairingProcess is the branch point after a QR scan: it resolves the product's pairing mode
 * and opens that mode's instruction screen. Each per-mode method then leads to its pairing screen,
 * and from there to the finish or error screen. The exit dialog and goToDashboard leave the flow.
 */
package fr.torvifen.iscssentinel.ui.pairing.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.torvifen.domain.model.ConnectivityChoiceEnum
import fr.torvifen.domain.model.IThinkPairingMode
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.finish.PairingFinishActivity
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.qrcodescan.QrCodeScanActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions.TuyaAPPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions.TuyaAPPairingInstructionsStep2Activity
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.pairing.TuyaAPPairingActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.instructions.TuyaBLEPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.pairing.TuyaBLEPairingActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research.TuyaBLEResearchActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions.TuyaDeviceQRPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions.TuyaDeviceQrCodeConnectivityChoiceActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.pairing.TuyaDeviceQrPairingActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.scan.TuyaDeviceQRPairingScanActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.error.TuyaPairingErrorActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.ez.instructions.TuyaEZPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.ez.pairing.TuyaEZPairingActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist.TuyaPairingModeListActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.qr.instructions.TuyaQrPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing.TuyaQrPairingActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.wired.instructions.TuyaWiredPairingInstructionsActivity
import fr.torvifen.iscssentinel.ui.pairing.tuya.wired.pairing.TuyaWiredPairingActivity

object PairingNavigator {

    /**
     * These keys are the whole contract between screens: every put and extract below goes through
     * them, so a screen reading an extra under another name would get the defaults.
     */
    private const val PAIRING_MODE_KEY = "PAIRING_MODE_KEY"
    private const val PAIRING_INFO_KEY = "PAIRING_INFO_KEY"
    private const val PAIRING_CONNECTIVITY_CHOICE_KEY = "PAIRING_CONNECTIVITY_CHOICE_KEY"

    fun startQrCodeScanActivity(activity: AppCompatActivity) {
        startQrCodeScanActivity(activity, PairingModeInt.DEFAULT, null)
    }

    fun startQrCodeScanActivity(
        activity: AppCompatActivity,
        pairingModeInt: PairingModeInt,
        pairingInfo: PairingInfo?
    ) {
        val intent = Intent(activity, QrCodeScanActivity::class.java)
        intent.putPairingModeInt(pairingModeInt)
        if (pairingInfo != null) {
            intent.putPairingInfo(pairingInfo)
        }
        // If a QrCodeScanActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // screens above it, so a rescan returns to that instance instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    fun startPairingProcess(
        activity: QrCodeScanActivity,
        product: Product,
        pairingInfo: PairingInfo
    ) {
        // The requested mode comes from the scan screen's own intent, so it is DEFAULT unless the
        // screen was opened through the three-argument overload with another value.
        val pairingModeInt = extractPairingModeInt(activity.intent)

        // A requested mode is honoured only if the product lists a mode of exactly that runtime
        // class. Subclasses do not match, and a mode the product lacks falls back to
        // getDefaultPairingMode, as DEFAULT does.
        val pairingMode = if (pairingModeInt != PairingModeInt.DEFAULT) {
            product.pairingModes.firstOrNull {
                it::class.java == pairingModeInt.cls
            } ?: product.getDefaultPairingMode()
        } else {
            product.getDefaultPairingMode()
        }

        // An empty resources list is only reported to Crashlytics as a non-fatal exception, keyed
        // by product id and mode class name; navigation still goes ahead with that mode.
        if (pairingMode.resources.isEmpty()) {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey("productReference", product.productReference.productId)
            firebaseCrashlytics.setCustomKey("pairingMode", pairingMode::class.java.name)
            firebaseCrashlytics.recordException(Exception("The pairing mode resources is empty"))
        }

        // The when is used as an expression, so it must cover every mode type. The SoundWave
        // branch returns from startPairingProcess without starting any screen.
        val pairingProcessActivity = when (pairingMode) {
            is TuyaPairingMode.BLEPairing -> TuyaBLEPairingInstructionsActivity::class.java
            is TuyaPairingMode.EZPairing -> TuyaEZPairingInstructionsActivity::class.java
            is TuyaPairingMode.WiredPairing -> TuyaWiredPairingInstructionsActivity::class.java
            is TuyaPairingMode.QRCode -> TuyaQrPairingInstructionsActivity::class.java
            is TuyaPairingMode.APPairing -> TuyaAPPairingInstructionsActivity::class.java
            is TuyaPairingMode.DeviceQRCode -> {
                // For device QR codes, products with a connectivity choice see the choice screen
                // first. That screen later calls startDeviceQRPairingInstructionsActivity with the
                // chosen value.
                if (ProductReference.hasConnectivityChoice(product.productReference.productId)) {
                    TuyaDeviceQrCodeConnectivityChoiceActivity::class.java
                } else {
                    TuyaDeviceQRPairingInstructionsActivity::class.java
                }
            }
            // The iThink screens are left out of the build; products are only ever mapped to Tuya modes.
            is IThinkPairingMode.SoundWave -> return
        }
        // Only PairingInfo is written here, not the mode extra, so the instruction screens read
        // DEFAULT from extractPairingModeInt.
        val newIntent = Intent(activity, pairingProcessActivity)
        newIntent.putPairingInfo(pairingInfo)
        activity.startActivity(newIntent)
    }

    fun startTuyaBLEResearchActivity(activity: TuyaBLEPairingInstructionsActivity) {
        val intent = Intent(activity, TuyaBLEResearchActivity::class.java)
        // If the instructions intent has no PairingInfo, extractPairingInfo supplies a blank one,
        // so the research screen always receives the extra.
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    fun startTuyaBLEResearchActivityFromAP(activity: TuyaAPPairingInstructionsActivity) {
        val intent =
            Intent(activity, TuyaBLEResearchActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    fun startTuyaBLEPairingActivity(device: TuyaBLEScanDevice, activity: TuyaBLEResearchActivity) {
        // TuyaBLEPairingActivity.getIntent builds the intent around the scanned device; the
        // PairingInfo is added to that intent afterwards.
        val intent = TuyaBLEPairingActivity.getIntent(activity, device)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        // The research screen is finished before the pairing screen starts, so Back from pairing
        // does not return to the device search.
        activity.finish()
        activity.startActivity(intent)
    }

    fun startTuyaEZPairingActivity(activity: TuyaEZPairingInstructionsActivity) {
        val intent =
            Intent(activity, TuyaEZPairingActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    /**
     * The PairingInfo is passed in by the caller rather than read from the intent, so the caller
     * can forward an updated value.
     */
    fun startTuyaAPPairingStep2Activity(activity: TuyaAPPairingInstructionsActivity, pairingInfo: PairingInfo) {
        val intent = Intent(activity, TuyaAPPairingInstructionsStep2Activity::class.java)
        intent.putPairingInfo(pairingInfo)
        activity.startActivity(intent)
    }

    fun startTuyaAPPairingActivity(activity: TuyaAPPairingInstructionsStep2Activity) {
        val intent = Intent(activity, TuyaAPPairingActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    fun startTuyaQrPairingActivity(activity: TuyaQrPairingInstructionsActivity) {
        val intent =
            Intent(activity, TuyaQrPairingActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    fun startTuyaWiredPairingActivity(activity: TuyaWiredPairingInstructionsActivity) {
        val intent =
            Intent(activity, TuyaWiredPairingActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    /**
     * The error screen gets both the PairingInfo and the mode taken from the failing
     * PairingActivity. That activity then finishes, so Back from the error screen skips it.
     */
    fun startTuyaErrorActivity(activity: PairingActivity) {
        val intent = Intent(activity, TuyaPairingErrorActivity::class.java)
        intent.putPairingInfo(activity.pairingInfo)
        intent.putPairingModeInt(activity.pairingModeInt)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Both extras are copied from the error screen's intent, so the mode list receives the same
     * mode and PairingInfo that the failed attempt used.
     */
    fun startTuyaPairingModeListActivity(activity: TuyaPairingErrorActivity) {
        val intent = Intent(activity, TuyaPairingModeListActivity::class.java)
        val pairingMode = extractPairingModeInt(activity.intent)
        val pairingInfo = extractPairingInfo(activity.intent)
        intent.putPairingModeInt(pairingMode)
        intent.putPairingInfo(pairingInfo)
        activity.startActivity(intent)
    }

    /**
     * Finishing after the start removes the calling screen, so Back from the finish screen does
     * not reopen it.
     */
    fun startPairingFinishActivity(activity: AppCompatActivity, pairingInfo: PairingInfo) {
        val intent = Intent(activity, PairingFinishActivity::class.java)
        intent.putPairingInfo(pairingInfo)
        activity.startActivity(intent)
        activity.finish()
    }

    fun startDeviceQRPairingInstructionsActivity(
        activity: TuyaDeviceQrCodeConnectivityChoiceActivity,
        connectivityChoiceEnum: ConnectivityChoiceEnum? = null
    ) {
        val intent = Intent(activity, TuyaDeviceQRPairingInstructionsActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        if (connectivityChoiceEnum != null) {
            // The choice is stored as its ordinal. When no choice is given, the key is not written
            // at all, which extractConnectivityChoice reports as null.
            intent.putExtra(PAIRING_CONNECTIVITY_CHOICE_KEY, connectivityChoiceEnum.ordinal)
        }
        activity.startActivity(intent)
    }

    fun startDeviceQRScanActivity(activity: TuyaDeviceQRPairingInstructionsActivity) {
        val intent = Intent(activity, TuyaDeviceQRPairingScanActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, extractPairingInfo(activity.intent))
        activity.startActivity(intent)
    }

    /**
     * The PairingInfo from the scan screen is used as given, in place of the one in that screen's
     * intent.
     */
    fun startDeviceQrPairingActivity(activity: TuyaDeviceQRPairingScanActivity, pairingInfo: PairingInfo) {
        val intent = Intent(activity, TuyaDeviceQrPairingActivity::class.java)
        intent.putExtra(PAIRING_INFO_KEY, pairingInfo)
        activity.startActivity(intent)
    }

    /**
     * Only the enum's ordinal is stored; extractPairingModeInt maps it back by index into
     * PairingModeInt.entries.
     */
    private fun Intent.putPairingModeInt(pairingModeInt: PairingModeInt) {
        putExtra(PAIRING_MODE_KEY, pairingModeInt.ordinal)
    }

    fun extractPairingModeInt(intent: Intent): PairingModeInt {
        // A missing mode extra reads as DEFAULT, as on intents built by startPairingProcess.
        val intValue = intent.getIntExtra(PAIRING_MODE_KEY, PairingModeInt.DEFAULT.ordinal)
        return PairingModeInt.entries[intValue]
    }

    private fun Intent.putPairingInfo(pairingInfo: PairingInfo) {
        putExtra(PAIRING_INFO_KEY, pairingInfo)
    }

    fun extractPairingInfo(intent: Intent): PairingInfo {
        val pairingInfo: PairingInfo? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(PAIRING_INFO_KEY, PairingInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(PAIRING_INFO_KEY)
            }
        // The return is never null: an intent without PairingInfo yields one built from five empty
        // fields.
        return pairingInfo ?: PairingInfo("", "", "","", "")
    }

    fun extractConnectivityChoice(intent: Intent): ConnectivityChoiceEnum? {
        // The hasExtra check keeps "no choice" apart from WIFI, because the fallback value of
        // getIntExtra is WIFI's ordinal and could not be told apart from it.
        return if (intent.hasExtra(PAIRING_CONNECTIVITY_CHOICE_KEY)) {
            val ordinal =
                intent.getIntExtra(PAIRING_CONNECTIVITY_CHOICE_KEY, ConnectivityChoiceEnum.WIFI.ordinal)
            ConnectivityChoiceEnum.entries[ordinal]
        } else {
            null
        }
    }

    /**
     * Resume only closes the dialog. Stop closes it, runs actionBeforeExit, then opens the
     * dashboard, so the callback always runs before leaving; it is a no-op by default.
     */
    fun showExitPairingDialog(context: Context, actionBeforeExit: () -> Unit = {}) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_exit_pairing)
        dialog.findViewById<View>(R.id.resume).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.stop).setOnClickListener {
            dialog.dismiss()
            actionBeforeExit()
            goToDashboard(context)
        }
        dialog.show()
    }

    fun goToDashboard(context: Context) {
        val intent = Intent(context, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

}
