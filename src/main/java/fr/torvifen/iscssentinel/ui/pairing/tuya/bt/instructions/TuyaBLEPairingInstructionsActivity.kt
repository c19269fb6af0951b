/*
 * Shows the Bluetooth pairing instructions for a Tuya product and gets Bluetooth ready before the
 * user moves on. In onCreate it asks for scan and connect permissions on Android 12 and later, or
 * asks to turn Bluetooth on for older versions. It then fills three product images and two
 * instruction texts from the view model's LiveData. The LED image blinks without end, and the next
 * button hands over to the BLE research screen. Any permission the user refuses sends them to the
 * app's system settings page.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.instructions

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingInstructionsBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaBLEPairingInstructionsActivity :
    PairingActivity() {
    /**
     * Koin builds the view model with this screen's pairing info as its constructor argument. The
     * parameter lambda runs when viewModel is first read, which here is in onCreate after
     * super.onCreate.
     */
    private val viewModel: TuyaBLEPairingInstructionsActivityViewModel by viewModel { parametersOf(pairingInfo) }
    private lateinit var binding: ActivityTuyaPairingInstructionsBinding

    /**
     * Kept as a field because launchers must be registered before the activity is started. Each
     * refused permission goes into one of two groups, split by whether the system would still show
     * a rationale. Each non-empty group starts the settings page. For example, if SCAN is refused
     * with a rationale and CONNECT is refused for good, both groups are filled and startActivity
     * runs twice.
     */
    private val requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val deniedList: List<String> = permissions.filter { !it.value }.map { it.key }
        if (deniedList.isNotEmpty()) {
            val map = mutableMapOf<String, MutableList<String>>()
            deniedList.forEach { permission ->
                if (shouldShowRequestPermissionRationale(permission)) {
                    map.getOrPut("denied") { mutableListOf() }.add(permission)
                } else {
                    map.getOrPut("explained") { mutableListOf() }.add(permission)
                }
            }
            if (map["denied"] != null) {
                goToSettingsPermission()
            }
            if (map["explained"] != null) {
                goToSettingsPermission()
            }
        }
    }

    /**
     * The result of the enable-Bluetooth prompt is not read, so the screen carries on whether or
     * not the user turns Bluetooth on.
     */
    private var requestBluetooth: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override val onExit: () -> Unit = {}

    override val pairingModeInt: PairingModeInt = PairingModeInt.BT_PAIRING


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPairingInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Android 12 (API 31) made scan and connect runtime permissions. Below that, this code
        // shows only the enable-Bluetooth prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 +
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        } else {
            val enableBluetoothIntent =
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            requestBluetooth.launch(enableBluetoothIntent)
        }


        viewModel.pairingModePictureUrl.observe(this) {
            Glide.with(this).load(it).fitCenter().into(binding.productImage)
        }
        viewModel.pairingModeLEDPictureUrl.observe(this) {
            Glide.with(this).load(it).fitCenter().into(binding.productLedImage)
        }
        viewModel.pairingModeBackPictureUrl.observe(this) {
            Glide.with(this).load(it).fitCenter().into(binding.productBackImage)
        }
        viewModel.instructionLine1.observe(this) {
            // A resource id of 0 means there is no text for this line, so the view is hidden
            // instead of calling setText with that id.
            if (it != 0) {
                binding.instructionText1.setText(it)
            } else {
                binding.instructionText1.gone()
            }
        }
        viewModel.instructionLine2.observe(this) {
            if (it != 0) {
                binding.instructionText2.setText(it)
            } else {
                binding.instructionText2.gone()
            }
        }


        startBlink()

        binding.nextBt.setOnClickListener {
            PairingNavigator.startTuyaBLEResearchActivity(this)
        }
    }


    private fun startBlink() {
        // Fades from fully visible to invisible over 500 ms, then REVERSE fades back. One blink
        // out and in takes 1000 ms and repeats forever. It must run after binding is set.
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500 //You can manage the blinking time with this parameter
        anim.interpolator = DecelerateInterpolator(2.0f)
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        binding.productLedImage.startAnimation(anim)
    }

    /**
     * Opens this app's details page in system settings, addressed by a package URI, where the
     * refused permissions can be granted.
     */
    private fun goToSettingsPermission() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

}
