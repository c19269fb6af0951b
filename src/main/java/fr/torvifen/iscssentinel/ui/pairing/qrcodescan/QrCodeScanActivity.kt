/*
 * Collects Wi-Fi credentials and a device identifier for pairing, either typed in or read from a
 * QR code with the camera, and hands them to the pairing flow once the view model accepts the
 * identifier. onCreate wires text-change flows and click listeners into
 * QrCodeScanActivityViewModel and observes its LiveData to toggle the location warning, the Next
 * button, dialogs and navigation. Scanning runs through startBarcodeScan and stopBarcodeScan,
 * which share a main-looper handler holding a ten-second timeout. Camera and location permissions
 * go through PermissionsManager and EasyPermissions, whose annotated callbacks restart the scan or
 * refresh location and Wi-Fi state. Back, home and the exit menu item all end in the view model's
 * onBackClick.
 */
package fr.torvifen.iscssentinel.ui.pairing.qrcodescan

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityQrCodeScanBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import ru.prirozo.corbind.widget.textChanges

class QrCodeScanActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityQrCodeScanBinding

    private val viewModel by viewModel<QrCodeScanActivityViewModel>()
    private val permissionsManager by inject<PermissionsManager> { parametersOf(this) }
    /**
     * Bound to the main looper so the scan timeout runs on the UI thread and may touch views;
     * stopBarcodeScan clears everything posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // These codes must match the @AfterPermissionGranted annotations below, since
        // EasyPermissions picks the method to call by request code.
        private const val CAMERA_PERMISSION_REQUEST_CODE = 10
        private const val LOCATION_PERMISSION_REQUEST_CODE = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQrCodeScanBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        binding.closeWarningLocalization.setOnClickListener { binding.warningLocalization.gone() }
        // The warning starts hidden unless locationState() returns true; the locationState
        // observer below later shows or hides it from the connection flag.
        if (!viewModel.locationState()) binding.warningLocalization.gone()
        // TYPE_NULL keeps the soft keyboard from opening on the SSID field, which is filled by the
        // Wi-Fi state observer instead.
        binding.wifiSsidEt.inputType = InputType.TYPE_NULL
        binding.showPassword.setShowHideListener(binding.showPasswordIcon, binding.wifiPasswordEt)

        // Wi-Fi info is saved before the device id is checked; the result of the check comes back
        // through onValidDeviceId or onInvalidDeviceId.
        binding.nextBt.setOnClickListener {
            viewModel.saveWifiInfo(binding.wifiSsidEt.text.toString(), binding.wifiPasswordEt.text.toString())
            viewModel.checkDeviceId(binding.deviceIdEt.text.toString())
        }

        // With State.CREATED the text flows keep feeding the view model until the activity is
        // destroyed, and isFormValid below is derived from them.
        viewModel.bindWifiPasswordTextChange(binding.wifiPasswordEt.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindDeviceIdTextChange(binding.deviceIdEt.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.isFormValid.observe(this) { valid ->
            binding.nextBt.isEnabled = valid
        }

        viewModel.isValidQrCode.observe(this) { isValidDeviceId ->
            if (isValidDeviceId) {
                binding.qrCodeValid.visible()
                binding.tapToScan.gone()
            } else {
                binding.qrCodeValid.gone()
                binding.tapToScan.visible()
            }
        }

        viewModel.isLoading.observe(this) { loading -> setLoading(supportFragmentManager, loading) }
        viewModel.onError.observe(this) { message ->
            message.snackbar(binding.contextView)
        }
        // PairingInfo is built from the field text at the moment the check succeeds, with
        // productId taken from the product parameter the check returned.
        viewModel.onValidDeviceId.observe(this) { productParam ->
            PairingNavigator.startPairingProcess(
                this@QrCodeScanActivity, productParam, PairingInfo(
                    binding.deviceIdEt.text.toString(),
                    productParam.productId,
                    binding.wifiSsidEt.text.toString(),
                    binding.wifiPasswordEt.text.toString(),
                    ""
                )
            )
        }
        viewModel.onInvalidDeviceId.observe(this) {
            showInvalidDeviceIdPopup()
        }

        viewModel.locationState.observe(this) { locationState ->
            if (locationState.isConnected) {
                binding.warningLocalization.gone()
            } else {
                binding.warningLocalization.visible()
            }

        }

        viewModel.wifiState.observe(this) { wifiState ->
            if (wifiState.isConnected) {
                binding.wifiSsidEt.setText(wifiState.currentSSID)
                val wifiPassword = viewModel.getWifiPassword(wifiState.currentSSID)
                // A stored password is filled in only when it is non-empty and the user is not
                // editing the field, so typing in progress is not overwritten.
                if (!wifiPassword.isNullOrEmpty() && !binding.wifiPasswordEt.isFocused) binding.wifiPasswordEt.setText(
                    wifiPassword
                )
            } else {
                // Losing Wi-Fi clears only the SSID; the password field keeps its text.
                binding.wifiSsidEt.setText("")
            }
        }

        viewModel.onRequireLocationPermission.observe(this) {
            permissionsManager.requestPermission(
                LOCATION_PERMISSION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        viewModel.onShowExitDialog.observe(this) {
            PairingNavigator.showExitPairingDialog(this)
        }
        viewModel.onGoToDashboard.observe(this) {
            PairingNavigator.goToDashboard(this)
        }
        initQRScan()
        initField()
        // backCallback is declared below, but property initializers run at construction, before
        // onCreate, so it is already set here.
        addOnBackCallback(this, backCallback)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }

    private fun initField() {
        // Prefills the form from the intent; the QR validity flag starts true only when a device
        // id was passed, which drives tapToScan, qrCodeValid and the exit menu item.
        val info = PairingNavigator.extractPairingInfo(intent)
        viewModel.setPairingMode(PairingNavigator.extractPairingModeInt(intent))
        binding.wifiPasswordEt.setText(info.password)
        binding.deviceIdEt.setText(info.deviceId)
        viewModel.setIsQrCodeValid(info.deviceId.isNotEmpty())
    }

    private fun initQRScan() {

        binding.barcodeView.setOnClickListener { hideKeyboard() }
        // A null status text hides the scanner's default status message while the preview is idle.
        binding.barcodeView.setStatusText(null)

        binding.barcodeImageView.setOnClickListener {
            startBarcodeScan()
        }
    }

    internal fun startBarcodeScan() {
        // When the permission check returns false nothing starts here; onCameraPermissionGranted
        // calls this method again once the camera is granted.
        if (checkCameraPermission()) {
            //Automatic stop of the qr scanning after 10sec.
            val runnable = Runnable {
                binding.barcodeView.pauseAndWait()
                showQRCodeNotFoundDialog()
                stopBarcodeScan()
            }
            // 10 * 1000L is 10000 ms; if no code is read by then, the camera is paused, the
            // not-found dialog is shown and the image placeholder returns.
            handler.postDelayed(runnable, 10 * 1000L)


            // decodeSingle delivers one result; the callback first cancels the pending timeout so
            // it cannot fire after a successful read.
            binding.barcodeView.decodeSingle(object : BarcodeCallback {

                override fun barcodeResult(result: BarcodeResult?) {
                    handler.removeCallbacks(runnable)
                    try {
                        binding.barcodeView.pause()
                        if (result != null) {
                            binding.deviceIdEt.setText(result.text)
                            stopBarcodeScan()
                        } else {
                            // A null result restarts the scan, which posts a fresh ten-second
                            // timeout; an exception in the try block does the same.
                            startBarcodeScan()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        startBarcodeScan()
                    }
                }

                override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {}
            })
            // The preview is resumed only after the callback is registered, then the placeholder
            // image is swapped for the live camera view.
            binding.barcodeView.resume()
            binding.barcodeView.setStatusText(" ")
            hideKeyboard()
            binding.barcodeImageView.invisible()
            binding.barcodeView.visible()
        }
    }

    private fun showQRCodeNotFoundDialog() {
        // The timeout can fire while the activity is going away, and showing a dialog then would
        // attach a window to a dead activity.
        if (isFinishing || isDestroyed) return
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_qrcode_not_found)
        dialog.create()

        val btOk: View = dialog.findViewById(R.id.bt_ok)
        btOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showInvalidDeviceIdPopup() {
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_qrcode_invalid_deviceid)
        dialog.create()

        val btOk: View = dialog.findViewById(R.id.bt_ok)
        btOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    internal fun stopBarcodeScan() {
        // Passing null removes every pending runnable on this handler, including the scan timeout,
        // so no not-found dialog appears after a stop.
        handler.removeCallbacksAndMessages(null)
        binding.barcodeView.pause()
        binding.barcodeView.invisible()
        binding.barcodeImageView.visible()
    }

    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private fun onCameraPermissionGranted() {
        startBarcodeScan()
    }

    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST_CODE)
    private fun onLocationPermissionGranted() {
        viewModel.refreshLocationState()
        viewModel.refreshWifiState()
    }

    private fun checkCameraPermission() = permissionsManager.requestPermission(
        CAMERA_PERMISSION_REQUEST_CODE,
        Manifest.permission.CAMERA
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both dispatchers get the result; EasyPermissions then calls the @AfterPermissionGranted
        // method for the request code once every permission in it is granted.
        permissionsManager.onPermissionResult(arrayOf(*permissions), grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPause() {
        super.onPause()
        // Stopping here keeps the camera and the timeout from running while the activity is in the
        // background.
        stopBarcodeScan()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view gets the key event first; if it consumes the key, the default handling
        // is skipped.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit_pairing, menu)
        // The exit item is shown only while the QR code is valid, and its visibility follows later
        // changes of that value.
        viewModel.isValidQrCode.observe(this) { isValidQR ->
            menu.findItem(R.id.exit_menu).isVisible = isValidQR
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up and exit both defer to the view model, which decides through onShowExitDialog or
        // onGoToDashboard; returning true marks the item handled.
        if (item.itemId == android.R.id.home || item.itemId == R.id.exit_menu) {
            viewModel.onBackClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onBackAction() {
        viewModel.onBackClick()
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        // When nothing holds focus, a new unattached View is used so the call still has a view to
        // read a window token from.
        if (view == null) view = View(this)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
