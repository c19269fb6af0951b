/*
 * Shows pairing instructions and a looping animation for one kind of alarm accessory while the
 * view model runs pairing. onCreate reads the device info, optional accessory and sensor type from
 * the intent, and maps the accessory class to a PairingObjectType that picks the title, texts and
 * animation. The delayButton LiveData toggles the validate button between a spinner and "next".
 * Pressing it opens the installation or settings screen through launcher, whose OK result is
 * passed back before this activity finishes.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmAccessoryPairingBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings.TuyaAlarmAccessorySettingActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaAlarmAccessoryPairingActivity : BaseActivity(), Loading {
    private lateinit var binding: ActivityTuyaAlarmAccessoryPairingBinding

    // Device
    private lateinit var deviceInfo: DeviceInfo

    // Accessory
    private var sensorType: SensorType? = null
    private var accessory: Accessory? = null
    private lateinit var pairingObjectType: TuyaAlarmAccessoryPairingViewModel.PairingObjectType

    /**
     * Koin resolves this lazily on first access, at the delayButton observe call, which runs after
     * deviceInfo is set in onCreate; touching it earlier would hit the uninitialised lateinit.
     */
    private val viewModel: TuyaAlarmAccessoryPairingViewModel by viewModel { parametersOf(deviceInfo) }

    private lateinit var anim: AnimationDrawable

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A RESULT_OK result and its data are forwarded to our caller.
     * Any other result finishes without setResult, so the caller sees RESULT_CANCELED.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(result.resultCode, result.data)
            }
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmAccessoryPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Get device info & accessory
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)!!
        }
        // Both extras may be null, since getIntent defaults sensorType and accessory to null.
        accessory = intent.getSerializable(ACCESSORY, Accessory::class.java)
        sensorType = intent.getSerializable(SENSOR_TYPE, SensorType::class.java)
        // The class travels as its qualified name and is turned back into a KClass so the when
        // below can compare it against the accessory subclasses.
        val accessoryClassName = intent.getStringExtra(ACCESSORY_CLASS)!!
        val accessoryClass = Class.forName(accessoryClassName).kotlin

        // Check accessory class
        when (accessoryClass) {
            RfidTag::class -> {
                pairingObjectType = TuyaAlarmAccessoryPairingViewModel.PairingObjectType.RFID_TAG
                supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_tag)
                binding.text1.text = resources.getString(R.string.tuya_alarm_accessory_pairing_tag_1)
                binding.text2.text = resources.getString(R.string.tuya_alarm_accessory_pairing_tag_2)
                binding.animationView.setImageResource(R.drawable.animation_pairing_rfid_tag)
                anim = binding.animationView.drawable as AnimationDrawable
            }

            RemoteController::class -> {
                pairingObjectType =
                    TuyaAlarmAccessoryPairingViewModel.PairingObjectType.REMOTE_CONTROLLER
                supportActionBar?.title = resources.getString(R.string.alarm_accessory_type_remote)
                binding.text1.text = resources.getString(R.string.tuya_alarm_accessory_pairing_remote_1)
                binding.text2.text = resources.getString(R.string.tuya_alarm_accessory_pairing_remote_2)
                binding.animationView.setImageResource(R.drawable.animation_pairing_remote)
                anim = binding.animationView.drawable as AnimationDrawable
            }

            Sensor::class -> {
                // SENSOR_TYPE is read again here, giving the same value as sensorType.
                // PIR_MOTION_DETECTOR selects the motion-detector screen. Any other sensor type,
                // including null, falls to the opening-detector screen.
                when (intent.getSerializable(SENSOR_TYPE, SensorType::class.java)) {
                    SensorType.PIR_MOTION_DETECTOR -> {
                        pairingObjectType =
                            TuyaAlarmAccessoryPairingViewModel.PairingObjectType.MOTION_DETECTOR
                        supportActionBar?.title =
                            resources.getString(R.string.alarm_accessory_type_motion_detector)
                        binding.text1.text =
                            resources.getString(R.string.tuya_alarm_accessory_pairing_motion_detector_1)
                        binding.text2.text =
                            resources.getString(R.string.tuya_alarm_accessory_pairing_motion_detector_2)
                        binding.animationView.setImageResource(R.drawable.animation_pairing_motion_detector)
                        anim = binding.animationView.drawable as AnimationDrawable
                    }

                    else -> {
                        pairingObjectType =
                            TuyaAlarmAccessoryPairingViewModel.PairingObjectType.OPENING_DETECTOR
                        supportActionBar?.title =
                            resources.getString(R.string.alarm_accessory_type_opening_detector)
                        binding.text1.text =
                            resources.getString(R.string.tuya_alarm_accessory_pairing_opening_detector_1)
                        binding.text2.text =
                            resources.getString(R.string.tuya_alarm_accessory_pairing_opening_detector_2)
                        binding.animationView.setImageResource(R.drawable.animation_pairing_opening_detector)
                        anim = binding.animationView.drawable as AnimationDrawable
                    }
                }
            }

            else -> {}
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // anim holds the AnimationDrawable loaded by the matching branch above; starting it plays
        // the pairing animation.
        anim.start()

        // Button spec
        val indeterminateButtonDrawableSpec = CircularProgressIndicatorSpec(
            this,
            null,
            0,
            com.google.android.material.R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall
        )
        // The spinner's track takes the button background colour.
        indeterminateButtonDrawableSpec.trackColor =
            ResourcesCompat.getColor(resources, R.color.default_button_bkg, theme)
        // One spinner drawable is built here and reused each time the button enters its loading
        // state.
        val progressIndicatorDrawable =
            IndeterminateDrawable.createCircularDrawable(this, indeterminateButtonDrawableSpec)
        // false puts the button in loading mode: disabled, empty text and the spinner as a top
        // icon. true restores the "next" label, clears the icon and re-enables the button.
        viewModel.delayButton.observe(this) {
            if (!it) {
                binding.btValidate.isEnabled = false
                binding.btValidate.text = ""
                binding.btValidate.icon = progressIndicatorDrawable
                binding.btValidate.iconGravity = MaterialButton.ICON_GRAVITY_TOP
            } else {
                binding.btValidate.text = resources.getString(R.string.bt_next)
                binding.btValidate.icon = null
                binding.btValidate.isEnabled = true
            }
        }

        // Button listener
        binding.btValidate.setOnClickListener {
            // Motion and opening detectors continue to the installation screen with the sensor
            // type and accessory. Tags and remotes go straight to the settings screen, which needs
            // a non-null accessory; without one this screen simply finishes.
            when (pairingObjectType) {
                TuyaAlarmAccessoryPairingViewModel.PairingObjectType.MOTION_DETECTOR, TuyaAlarmAccessoryPairingViewModel.PairingObjectType.OPENING_DETECTOR -> {
                    launcher.launch(
                        TuyaAlarmAccessoryInstallationActivity.getIntent(
                            this, deviceInfo, sensorType, accessory
                        )
                    )
                }

                else -> {
                    accessory?.let { accessory ->
                        launcher.launch(
                            TuyaAlarmAccessorySettingActivity.getIntent(
                                this, deviceInfo.deviceId, accessory
                            )
                        )
                    } ?: finish()
                }
            }
        }
    }

    /**
     * Pairing stops both here and in onStop, so leaving the screen normally calls stopPairing
     * twice.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopPairing()
    }

    /**
     * On a normal launch startPairing runs in onStart and again here. buttonLoading is called on
     * every resume, including a return from the next screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startPairing()
        viewModel.buttonLoading()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPairing()
    }

    override fun onStart() {
        super.onStart()
        viewModel.startPairing()
    }

    /**
     * The Up arrow finishes the activity, but the call still falls through to the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ACCESSORY_CLASS = "ACCESSORY_CLASS"
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val SENSOR_TYPE = "SENSOR_TYPE"
        private const val ACCESSORY = "ACCESSORY"
        /**
         * The type bound limits accessoryClass to Accessory subtypes. Only its qualifiedName is
         * stored, so the class must have a non-null qualified name for onCreate to load it.
         */
        fun <T : Accessory> getIntent(
            context: Context, deviceInfo: DeviceInfo, accessoryClass: KClass<T>,
            sensorType: SensorType? = null, accessory: Accessory? = null
        ): Intent {
            return Intent(
                context, TuyaAlarmAccessoryPairingActivity::class.java
            ).apply {
                // The Parcelable cast selects the Parcelable putExtra overload, matching the
                // getParcelableExtra read in onCreate.
                putExtra(DEVICE_INFO_KEY, deviceInfo as Parcelable)
                putExtra(ACCESSORY_CLASS, accessoryClass.qualifiedName)
                // Written with putExtra and read back in onCreate with getSerializable; a null
                // here reaches onCreate as a null sensorType or accessory.
                putExtra(SENSOR_TYPE, sensorType)
                putExtra(ACCESSORY, accessory)
            }
        }
    }
}
