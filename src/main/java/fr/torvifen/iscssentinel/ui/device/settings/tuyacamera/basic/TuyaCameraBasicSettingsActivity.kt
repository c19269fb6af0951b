/*
 * Shows and edits the basic settings of one camera device, which arrives as a DeviceInfo extra.
 * That DeviceInfo is passed to a Koin-provided view model, which exposes one LiveData per camera
 * function. Each emission rebuilds the matching row: the row is hidden when the function is
 * unavailable, otherwise it is shown with a switch, a single-choice dialog, a slider or a confirm
 * dialog. User input goes back through that function's setValue. deviceInfo must be assigned
 * before viewModel is first read, because the view model's parameters are built from it.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.basic

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraBasicSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraBasicSettingsActivity : BaseActivity() {
    private lateinit var binding: ActivityTuyaCameraBasicSettingsBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * The parametersOf block runs lazily on first access of viewModel, so reading viewModel before
     * onCreate assigns deviceInfo throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModel<TuyaCameraBasicSettingsViewModel> {
        parametersOf(deviceInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaCameraBasicSettingsBinding.inflate(layoutInflater)

        // The extra is force-unwrapped, so starting this screen without an intent from getIntent
        // crashes with a NullPointerException. From API 33 the typed overload is used instead of
        // the deprecated one.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }

        setContentView(binding.root)
        // The toolbar must be the support action bar so the home-up arrow enabled below reaches
        // onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Every emission calls the init method again, so each row's visibility and listeners are
        // rebuilt from the latest value rather than added to.
        viewModel.flip.observe(this) {
            initFlip(it)
        }

        viewModel.timeWatermark.observe(this) {
            initTimeWatermark(it)
        }

        viewModel.lightIndicator.observe(this) {
            initLightIndicator(it)
        }

        viewModel.nightVisionMode.observe(this) {
            initNightVisionMode(it)
        }

        viewModel.motionTracking.observe(this) {
            initMotionTacking(it)
        }

        viewModel.volumeControl.observe(this) {
            initVolumeControl(it)
        }

        viewModel.ptzCalibration.observe(this) {
            initPtzCalibration(it)
        }

        viewModel.wdrMode.observe(this) {
            // isAllowedForWdrMode is evaluated at each wdrMode emission, and both conditions must
            // pass for the row to appear.
            initWdrMode(it, viewModel.isAllowedForWdrMode())
        }
    }

    private fun initFlip(flip: CameraFunction.Flip) {
        // Flip is shown only when the function is available and the product id is an indoor
        // camera; otherwise the row is hidden and no listener is set.
        if (!flip.available || !ProductReference.isIndoorCamera(deviceInfo.productId)) {
            binding.flipContainer.gone()
            return
        }

        binding.flipContainer.visible()
        // A no-op listener goes in first so that setting the checked state from currentValue does
        // not call flip.setValue back. The forwarding listener is attached afterwards, so it only
        // sees user changes.
        binding.flip.setSwitchListener { _, _ -> }
        binding.flip.setSwitchIsChecked(flip.currentValue)
        binding.flip.setSwitchListener { _, isChecked ->
            flip.setValue(isChecked)
        }
    }

    private fun initTimeWatermark(timeWatermark: CameraFunction.TimeWatermark) {
        if (!timeWatermark.available) {
            binding.watermarkContainer.gone()
            return
        }

        binding.watermarkContainer.visible()
        // Same mute-then-set-then-listen order as the flip row, so the refresh does not write the
        // watermark value back.
        binding.watermark.setSwitchListener { _, _ -> }
        binding.watermark.setSwitchIsChecked(timeWatermark.currentValue)
        binding.watermark.setSwitchListener { _, isChecked ->
            timeWatermark.setValue(isChecked)
        }
    }

    private fun initLightIndicator(lightIndicator: CameraFunction.LightIndicator) {
        if (!lightIndicator.available) {
            binding.lightIndicatorContainer.gone()
            return
        }

        binding.lightIndicatorContainer.visible()
        // Same ordering as the other switches, so the emitted state is not echoed back through
        // setValue.
        binding.lightIndicator.setSwitchListener { _, _ -> }
        binding.lightIndicator.setSwitchIsChecked(lightIndicator.currentValue)
        binding.lightIndicator.setSwitchListener { _, isChecked ->
            lightIndicator.setValue(isChecked)
        }
    }

    private fun initNightVisionMode(nightVisionMode: CameraFunction.NightVisionMode) {
        if (!nightVisionMode.available) {
            binding.nightVisionModeContainer.gone()
            return
        }

        binding.nightVisionModeContainer.visible()
        binding.nightVisionMode.setSectionName(nightVisionMode.getFunctionDescription(this))
        binding.nightVisionMode.setSectionValue(
            nightVisionMode.currentValue.getModeDescription(
                this,
                deviceInfo.productId
            )
        )

        // The dialog's row positions are indexes into this product-specific list. The `which`
        // index and getSelectedItemIndex must both refer to this same ordering.
        val availableNightMode = CameraFunction.NightVisionModeValues.values(deviceInfo.productId)
        // One adapter is built per emission and reused by every click on the row until the next
        // emission replaces the click listener.
        val adapter = object : ArrayAdapter<CameraFunction.NightVisionModeValues>(
            this,
            android.R.layout.simple_list_item_single_choice,
            android.R.id.text1,
            availableNightMode
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val text1 = view.findViewById<TextView>(android.R.id.text1)
                val value = getItem(position)
                // getItem is non-null here because position always comes from the adapter's own
                // range over availableNightMode.
                text1.text = value!!.getModeDescription(this@TuyaCameraBasicSettingsActivity, deviceInfo.productId)
                // setCompoundDrawables draws nothing without bounds, so the icon is given a 32dp
                // square; at density 2.0 that is 64 by 64 pixels. The 8dp padding is applied
                // whether or not an icon is set.
                if (nightVisionMode.needModeIcon) {
                    val drawable = ContextCompat.getDrawable(this@TuyaCameraBasicSettingsActivity, value.image)
                    drawable?.setBounds(
                        0,
                        0,
                        (32 * resources.displayMetrics.density).toInt(),
                        (32 * resources.displayMetrics.density).toInt()
                    )
                    text1.setCompoundDrawables(drawable, null, null, null)
                }
                text1.compoundDrawablePadding =
                    (8 * resources.displayMetrics.density).toInt()
                return view
            }
        }

        binding.nightVisionMode.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(nightVisionMode.getDialogTitle(this))
            builder.setSingleChoiceItems(
                adapter,
                nightVisionMode.getSelectedItemIndex(),
                { dialog, which ->
                    nightVisionMode.setValue(availableNightMode[which])
                    // The value is sent immediately, but dismissal is posted 500 ms later on the
                    // main looper, so the newly checked radio button stays visible briefly.
                    Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 500)
                }
            )
            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun initMotionTacking(motionTracking: CameraFunction.MotionTracking) {
        if (!motionTracking.available) {
            binding.motionTrackingContainer.gone()
            return
        }

        binding.motionTrackingContainer.visible()
        // Motion tracking follows the same switch pattern: mute, apply currentValue, then forward
        // user toggles.
        binding.motionTracking.setSwitchListener { _, _ -> }
        binding.motionTracking.setSwitchIsChecked(motionTracking.currentValue)
        binding.motionTracking.setSwitchListener { _, isChecked ->
            motionTracking.setValue(isChecked)
        }
    }

    private fun initVolumeControl(volumeControl: CameraFunction.VolumeControl) {
        if (!volumeControl.available) {
            binding.soundVolumeContainer.gone()
            return
        }

        binding.soundVolumeContainer.visible()
        with(binding.sliderVolume) {
            // drop earlier listeners before setting the current value
            clearOnSliderTouchListeners()
            // The integer current value becomes the slider position; the clear above means this
            // assignment cannot fire a previous emission's touch listener.
            value = volumeControl.currentValue.toFloat()
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener,
                View.OnTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    // Only the final position is sent, once the finger lifts, not during the drag.
                    // toInt truncates, so a position of 42.7 is sent as 42.
                    volumeControl.setValue(slider.value.toInt())
                }

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return true
                }

            })
        }
    }

    private fun initPtzCalibration(ptzCalibration: CameraFunction.PtzCalibration) {
        if (!ptzCalibration.available) {
            binding.ptzCalibrationContainer.gone()
            return
        }

        binding.ptzCalibrationContainer.visible()
        with(binding.ptzCalibration) {
            setOnClickListener {
                // A new Dialog is inflated on each click. Nothing is sent unless the confirm
                // button is pressed, and closing the dialog any other way leaves calibration
                // untouched.
                val dialog = Dialog(this@TuyaCameraBasicSettingsActivity)
                dialog.setContentView(R.layout.dialog_confirm_ptz_calibration)
                dialog.create()

                val confirmButton =
                    dialog.findViewById<View>(R.id.confirm_ptz_calibration)
                confirmButton.setOnClickListener {
                    // The success snackbar follows setValue directly; it does not wait for any
                    // result from the device.
                    ptzCalibration.setValue(true)
                    snackbar(R.string.operation_success, binding.root)
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    private fun initWdrMode(wdrMode: CameraFunction.WdrMode, isAllowedForWdrMode: Boolean) {
        if (!isAllowedForWdrMode || !wdrMode.available) {
            binding.wdrModeContainer.gone()
            return
        }

        binding.wdrModeContainer.visible()
        // The WDR switch uses the same muted-update order, so refreshing from an emission does not
        // send a write.
        binding.wdrMode.setSwitchListener { _, _ -> }
        binding.wdrMode.setSwitchIsChecked(wdrMode.currentValue)
        binding.wdrMode.setSwitchListener { _, isChecked ->
            wdrMode.setValue(isChecked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home-up arrow just finishes this activity, returning to whatever screen started
            // it.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * This key is shared by getIntent when writing the extra and by onCreate when reading it
         * back.
         */
        private const val DEVICE_INFO_KEY: String = "DEVICE_INFO_KEY"

        /**
         * This is the intended way to start this screen: it attaches the DeviceInfo parcelable
         * that onCreate force-unwraps.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent =
            Intent(
                context, TuyaCameraBasicSettingsActivity::class.java
            ).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
    }
}
