/*
 * Reads one QR code from the camera, passes its text to the view model, and opens the device QR
 * pairing screen with the returned id or shows an invalid-code popup. Scanning starts only when
 * the camera permission check passes, and each start posts a 10-second timeout that pauses the
 * camera and offers a retry dialog. The scanActive and resumeScanOnResume flags tie scanning to
 * the lifecycle: onPause cancels the timeout and marks the scan, and onResume restarts it. The OK
 * button of either dialog restarts scanning.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.scan

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.onClick
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityTuyaDeviceQrPairingScanBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class TuyaDeviceQRPairingScanActivity : PairingActivity() {

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE: Int = 10
    }

    override val onExit: () -> Unit
        get() = {}

    override val pairingModeInt: PairingModeInt get() = PairingModeInt.DEVICE_QR_CODE

    lateinit var binding: ActivityTuyaDeviceQrPairingScanBinding

    internal val viewModel: TuyaDeviceQRPairingScanActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaDeviceQrPairingScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Each id the view model emits opens the next pairing screen with a copy of pairingInfo
        // whose uuid is replaced by that id; its other fields are kept.
        viewModel.deviceId.observe(this) { deviceId ->
            PairingNavigator.startDeviceQrPairingActivity(
                this,
                pairingInfo.copy(uuid = deviceId)
            )
        }

        viewModel.onInvalidQrCode.observe(this) {
            showInvalidDeviceIdPopup()
        }

        initQRScan()
    }

    private fun initQRScan() {
        // Clears the status text before the first scan; startBarcodeScan later sets it to a single
        // space once the camera is running.
        binding.barcodeView.setStatusText(null)
        startBarcodeScan()
    }

    private val permissionsManager: PermissionsManager by inject { parametersOf(this) }

    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread, where it touches
     * barcodeView; onPause drops everything posted to it.
     */
    private val scanTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * True from a successful scan start until stopBarcodeScan or onPause; onPause sets
     * resumeScanOnResume only while this is true.
     */
    private var scanActive = false
    private var resumeScanOnResume = false

    internal fun startBarcodeScan() {
        // When the check returns false, nothing starts here; onCameraPermissionGranted calls back
        // in once EasyPermissions reports this request code as granted.
        if (checkCameraPermission()) {
            // Gives up and shows a dialog if no code is read within 10 seconds
            val runnable = Runnable {
                binding.barcodeView.pauseAndWait()
                showQRCodeNotFoundDialog()
                stopBarcodeScan()
            }
            val handler = scanTimeoutHandler
            // 10 * 1000 = 10000 ms; each call posts a new timeout, so every restart gets the full
            // 10 seconds.
            handler.postDelayed(runnable, 10 * 1000)

            // decodeSingle hands back one decode result, so each restart after a miss must
            // register a new callback, which startBarcodeScan does.
            binding.barcodeView.decodeSingle(object : BarcodeCallback {
                override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
                    // do nothing
                }

                override fun barcodeResult(result: BarcodeResult?) {
                    // Cancels the timeout first so the not-found dialog cannot appear after a code
                    // was read.
                    handler.removeCallbacks(runnable)
                    try {
                        binding.barcodeView.pause()
                        if (result != null) {
                            val code = result.text
                            viewModel.getDeviceIdFromQRCode(code)
                            stopBarcodeScan()
                        } else {
                            // A null result restarts scanning, which registers a new callback and
                            // posts a fresh timeout.
                            startBarcodeScan()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        startBarcodeScan()
                    }
                }
            })

            // Resuming the view starts the camera preview; decoding only happens while it is
            // resumed.
            binding.barcodeView.resume()
            scanActive = true
            binding.barcodeView.setStatusText(" ")
            binding.barcodeView.visible()
        }
    }

    private fun checkCameraPermission(): Boolean {
        return permissionsManager.requestPermission(
            CAMERA_PERMISSION_REQUEST_CODE,
            Manifest.permission.CAMERA
        )
    }

    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private fun onCameraPermissionGranted() {
        startBarcodeScan()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsManager.onPermissionResult(permissions, grantResults)
        // Passes the result both to permissionsManager and to EasyPermissions, which calls the
        // @AfterPermissionGranted method whose request code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    internal fun stopBarcodeScan() {
        scanActive = false
        binding.barcodeView.pause()
    }

    override fun onPause() {
        super.onPause()
        if (scanActive) {
            // Removing every pending message stops the timeout from firing while paused; onResume
            // then starts a new scan with a fresh 10-second timeout.
            scanTimeoutHandler.removeCallbacksAndMessages(null)
            binding.barcodeView.pause()
            scanActive = false
            resumeScanOnResume = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeScanOnResume) {
            resumeScanOnResume = false
            startBarcodeScan()
        }
    }

    private fun showQRCodeNotFoundDialog() {

        // The timeout runnable can run while the activity is closing, and a dialog cannot be shown
        // on a finishing or destroyed activity.
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = Dialog(this)
        (dialog as? Dialog)?.apply {
            setCancelable(true)
            setContentView(R.layout.dialog_device_qrcode_not_found)
            create()
        }
        // OK dismisses the dialog and starts a new scan, which posts a new timeout.
        dialog.findViewById<View>(R.id.bt_ok).onClick {
            dialog.dismiss()
            startBarcodeScan()
        }
        dialog.show()
    }

    /**
     * Called when the view model reports a Failure for the scanned text; the scan is already
     * stopped, so OK restarts it.
     */
    private fun showInvalidDeviceIdPopup() {
        val dialog = Dialog(this)
        dialog?.apply {
            setCancelable(true)
            setContentView(R.layout.dialog_qrcode_invalid_deviceid)
            create()
        }

        dialog!!.findViewById<View>(R.id.bt_ok).onClick {
            dialog.dismiss()
            startBarcodeScan()
        }
        dialog.show()
    }

}
