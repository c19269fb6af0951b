/*
 * Shows and edits the settings of one camera device, identified by the DeviceInfo passed in the
 * launching intent. onCreate reads that DeviceInfo first, because the view model's Koin factory
 * takes it as a parameter on first access. It then hides or shows sections by product family,
 * wires each row to a sub-screen or dialog, and observes the view model's LiveData streams to keep
 * every view in sync. Most rows that change the device check `viewModel.device.value?.isOnline` at
 * click time. The firmware dialog, night-vision picker and release confirmation are built on
 * demand, and onResume refreshes the device each time the screen returns to the foreground.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.BuildConfig
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyacamera.TuyaCameraInfoActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.basic.TuyaCameraBasicSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.battery.TuyaCameraSettingsBatteryActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection.TuyaCameraMotionDetectionSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.sounddetection.TuyaCameraSoundDetectionSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.TuyaCameraStorageSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.util.EditDeviceNameDialogFragment
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements Loading so the view model's isLoading stream can drive a loading indicator through
 * the fragment manager.
 */
class TuyaCameraSettingsActivity : BaseActivity(), Loading {

    /**
     * Must match the literal used in getIntent, otherwise onCreate finds no extra and its `!!`
     * throws.
     */
    private val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

    private lateinit var binding: ActivityTuyaCameraSettingsBinding
    private lateinit var deviceInfo: DeviceInfo

    private lateinit var photoPicker: PhotoPicker

    /**
     * Created lazily on first access, and parametersOf(deviceInfo) is evaluated then, so
     * deviceInfo must be assigned before anything touches viewModel; onCreate does this before
     * registering any listener or observer.
     */
    internal val viewModel: TuyaCameraSettingsActivityViewModel by viewModel {
        parametersOf(deviceInfo)
    }

    /**
     * Calls the Loading interface's implementation explicitly, naming it as the supertype to use.
     */
    override fun setLoading(manager: FragmentManager, loading: Boolean) {
        super<Loading>.setLoading(manager, loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraSettingsBinding.inflate(layoutInflater)

        // API 33 and newer use the typed getParcelableExtra overload, older ones the untyped one.
        // In both cases the `!!` makes the activity fail at creation if it was started without a
        // DeviceInfo extra, so launch it through getIntent.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)!!
        }

        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The photo picker is resolved from Koin with this activity as its parameter and is later
        // used by the photo row.
        photoPicker = getKoin().get<PhotoPicker> { parametersOf(this) }

        if (!BuildConfig.FEATURE_GROUP_ENABLE) {
            binding.groupContainer.gone()
        }
        // productId is first matched as a product id; if nothing matches, the same string is tried
        // as a reference id, and only the PVF0054 check below uses the result.
        var productReference = ProductReference.fromProductId(deviceInfo.productId)
        if (productReference == null) {
            productReference = ProductReference.fromReferenceId(deviceInfo.productId)
        }

        // Three layouts. Visio-door products keep basic settings with their own label but lose
        // advanced settings. Code-visio products lose both, plus the SD card row for PVF0054. All
        // other products show advanced settings with the default basic label.
        if (ProductReference.isVisioDoor(deviceInfo.productId)){
            binding.advancedSettingsContainer.gone()
            binding.basicSettings.setSectionValue(getString(R.string.camera_settings_basic_settings_section_value_pvf0053))
        } else if (ProductReference.isCodeVisio(deviceInfo.productId)){

            binding.basicSettingsContainer.gone()
            binding.advancedSettingsContainer.gone()
            if (productReference == ProductReference.PVF0054){
                binding.sdcardContainer.gone()
            }

        } else{
            binding.advancedSettingsContainer.visible()
            binding.basicSettings.setSectionValue(getString(R.string.camera_settings_basic_settings_section_value))
        }
        binding.scenario.setOnClickListener {
            startActivity(ScenarioOfDeviceActivity.getIntent(this, deviceInfo.deviceId))
        }

        binding.info.setOnClickListener {
            startActivity(TuyaCameraInfoActivity.getIntent(this, deviceInfo))
        }

        // When the device is offline, or not loaded yet (value null), the click does nothing; the
        // same guard is repeated on the other device-changing rows.
        binding.basicSettings.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                startActivity(TuyaCameraBasicSettingsActivity.getIntent(this, deviceInfo))
            }
        }

        binding.storage.setOnClickListener {
            // Storage also requires the SD card status to differ from NO_SD_CARD. A status that
            // has not arrived yet (null) passes that check, so the screen opens whenever the
            // device is online.
            if (viewModel.device.value?.isOnline == true && viewModel.sdCardStatus.value?.currentValue != CameraFunction.SDCardStatus.NO_SD_CARD) {
                startActivity(TuyaCameraStorageSettingsActivity.getIntent(this, deviceInfo))
            }
        }

        binding.motionDetection.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                startActivity(
                    TuyaCameraMotionDetectionSettingsActivity.getIntent(
                        this,
                        deviceInfo
                    )
                )
            }
        }

        binding.batterySettings.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                startActivity(TuyaCameraSettingsBatteryActivity.getIntent(this, deviceInfo))
            }
        }

        binding.soundDetection.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                startActivity(
                    TuyaCameraSoundDetectionSettingsActivity.getIntent(
                        this,
                        deviceInfo
                    )
                )
            }
        }


        binding.release.setOnClickListener {
            showReleaseDeviceConfirmDialog()
        }

        // Not gated on online status; the picked photo is handed straight to the view model.
        binding.photoContainer.setOnClickListener {
            photoPicker.pickPhoto {
                viewModel.changePhoto(it)
            }
        }

        binding.deviceNameContainer.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditDeviceNameDialog()
            }
        }

        binding.firmware.setOnClickListener {
            viewModel.onFirmwareInfoClick()
        }

        // Firmware data arrives asynchronously after onFirmwareInfoClick, and each emission opens
        // a new dialog.
        viewModel.onFirmwareInfo.observe(this) { firmwareInfoList ->
            showFirmwareInfoDialog(firmwareInfoList)
        }

        // Each device update sets the offline banner, the enabled state of every device-dependent
        // row, the name and the photo together, so these never disagree with isOnline.
        viewModel.device.observe(this) { camera ->
            if (camera.isOnline) {
                binding.offlineDevice.gone()
            } else {
                binding.offlineDevice.visible()
            }
            binding.basicSettings.setEnable(camera.isOnline)
            binding.nightVisionMode.setEnable(camera.isOnline)
            binding.motionDetection.setEnable(camera.isOnline)
            binding.batterySettings.setEnable(camera.isOnline)
            binding.soundDetection.setEnable(camera.isOnline)
            binding.storage.setEnable(camera.isOnline)
            binding.notifyOffline.setEnable(camera.isOnline)
            binding.deviceNameTv.text = camera.name

            // With a URL, Glide shows the empty-picture drawable while loading; with an empty URL
            // that drawable is set directly and nothing is loaded.
            if (camera.pictureUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(camera.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(camera.getEmptyPicture())
                    .into(binding.photo)
            } else {
                binding.photo.setImageResource(camera.getEmptyPicture())
            }

        }
        // CLEAR_TOP returns to an existing dashboard in the task and closes the activities above
        // it, including this one, once the device is removed.
        viewModel.onDeviceRemoved.observe(this) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        viewModel.onError.observe(this) {
            it.snackbar(binding.contextView)
        }
        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }
        viewModel.privateMode.observe(this) { privateMode ->
            initPrivateMode(privateMode)
        }
        viewModel.nightVision.observe(this) { nightVision ->
            initNightVision(nightVision)
        }
        viewModel.battery.observe(this) { battery ->
            if (battery.available) {
                binding.batterySettingsContainer.visible()
            } else {
                binding.batterySettingsContainer.gone()
            }
        }
        viewModel.soundDetection.observe(this) { soundDetection ->
            if (soundDetection.available) {
                binding.soundDetectionContainer.visible()
            } else {
                binding.soundDetectionContainer.gone()
            }

        }
        // The offline-notification row needs view-model support and is also always hidden for
        // solar cameras.
        viewModel.supportOfflineNotification.observe(this) { support ->
            if (support && !ProductReference.isSolarCamera(deviceInfo.productId)) {
                binding.notifyOfflineContainer.visible()
            } else {
                binding.notifyOfflineContainer.gone()
            }
        }
        viewModel.offlineNotification.observe(this) { offlineNotification ->
            binding.notifyOffline.setSwitchListener { _, _ -> }
            binding.notifyOffline.setSwitchIsChecked(offlineNotification)
            binding.notifyOffline.setSwitchListener { _, isChecked ->
                if (isChecked) {
                    // The explanatory alert appears only when switching on. The view model is
                    // updated immediately, without waiting for the alert to be dismissed.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.offline_push_notification_alert_message)
                        .setPositiveButton(R.string.bt_ok) { _, _ -> }
                        .create()
                        .show()
                }
                viewModel.enableNotifyOffline(isChecked)
            }
        }


        // Only the NO_SD_CARD status changes the storage row; other statuses leave it as it was.
        viewModel.sdCardStatus.observe(this) { sdStatus ->
            if (sdStatus.currentValue == CameraFunction.SDCardStatus.NO_SD_CARD) {
                binding.storage.setEndElement(3)
                binding.storage.setEndSectionText(getString(sdStatus.currentValue.stringRes))
            }
        }

    }

    /**
     * Builds a new dialog on each call from the firmware list and binds its auto-update switch to
     * the view model.
     */
    private fun showFirmwareInfoDialog(firmwareInfoList: List<FirmwareInfo>) {
        val dialog = Dialog(this).apply {
            setContentView(R.layout.dialog_firmware_info)
        }
        val confirm = dialog.findViewById<View>(R.id.confirm)
        confirm.setOnClickListener {
            // Both confirm and any other dismissal remove the autoUpgradeState observers
            // registered with this activity as owner. Without this, every opened dialog would
            // leave an observer holding its old switch.
            viewModel.autoUpgradeState.removeObservers(this)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            viewModel.autoUpgradeState.removeObservers(this)
        }
        val title = dialog.findViewById<TextView>(R.id.title)
        val firmwareInfo = dialog.findViewById<TextView>(R.id.firmware_info)
        val latestFirmwareInfoView = dialog.findViewById<View>(R.id.latest_firmware_info_view)
        val latestFirmwareInfo = dialog.findViewById<TextView>(R.id.latest_firmware_info)
        val autoUpdateSwitchBt = dialog.findViewById<SwitchCompat>(R.id.auto_update_switch_bt)

        // Observed with the activity's lifecycle, so the switch follows the view model for as long
        // as the dialog is open.
        viewModel.autoUpgradeState.observe(this) { isAutoUpdateEnable ->
            autoUpdateSwitchBt.isChecked = isAutoUpdateEnable
        }
        autoUpdateSwitchBt.setOnCheckedChangeListener { _, setEnabled ->
            viewModel.toggleAutoUpgrade(setEnabled)
        }

        val firmwareInfoText = StringBuilder()
        val latestFirmwareInfoText = StringBuilder()
        var isUpToDate = true
        // Entries with an empty name or device version are skipped. Example: A 1.0 needing 1.1,
        // then B 2.0 up to date, gives "A : 1.0\nB : 2.0" as current text and "A : 1.1\n" as
        // latest text. The newline goes to both builders after every entry except the list's last
        // index.
        firmwareInfoList.forEachIndexed { index, info ->
            if(info.name.isNotEmpty() && info.deviceVersion.isNotEmpty()){
                firmwareInfoText.append(info.name).append(" : ").append(info.deviceVersion)
                if (info.needUpdate) {
                    isUpToDate = false
                    latestFirmwareInfoText.append(info.name).append(" : ")
                        .append(info.latestVersion)
                }
                if (index != firmwareInfoList.lastIndex) {
                    firmwareInfoText.append('\n')
                    latestFirmwareInfoText.append('\n')
                }
            }
        }
        // Any single entry needing an update switches the title and shows the latest-version
        // section; an empty list counts as up to date.
        if (!isUpToDate) {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_need_update)
            latestFirmwareInfoView.visible()
        } else {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_up_to_date)
            latestFirmwareInfoView.gone()
        }
        firmwareInfo.text = firmwareInfoText.toString()
        latestFirmwareInfo.text = latestFirmwareInfoText.toString()

        dialog.show()

    }

    /**
     * Shown only when the camera reports the function and the product allows secret mode. It uses
     * the same listener swap as the offline switch, so setting the current value does not write it
     * back.
     */
    private fun initPrivateMode(privateMode: CameraFunction.PrivateMode) {
        if (privateMode.available && ProductReference.isSecretModeAvailable(deviceInfo.productId)) {
            binding.privateModeContainer.visible()
            binding.privateMode.setSwitchListener { _, _ -> }
            binding.privateMode.setSwitchIsChecked(privateMode.currentValue)
            binding.privateMode.setSwitchListener { _, isChecked ->
                privateMode.setValue(isChecked)
            }
        } else {
            binding.privateModeContainer.gone()
        }
    }

    private fun initNightVision(nightVision: CameraFunction.NightVision) {
        // Hidden for visio-door products and for SVI0072 and SVI0075 even when available. This
        // check looks the product up with fromValue, unlike the others in this screen.
        if (nightVision.available && !ProductReference.isVisioDoor(deviceInfo.productId) && ProductReference.fromValue(deviceInfo.productId) != ProductReference.SVI0072 && ProductReference.fromValue(deviceInfo.productId) != ProductReference.SVI0075) {
            binding.nightVisionMode.visible()
            binding.nightVisionMode.setSectionValue(getString(nightVision.currentValue.stringRes))
            // Options are sorted by order so that a list position equals an order value; the
            // dialog preselects by currentValue.order and maps the tapped position back through
            // order. This requires the orders to run 0 to n-1.
            val nightVisionOptions = CameraFunction.NightStatusMode.entries.toTypedArray()
            if (nightVisionOptions.size > 1) {
                nightVisionOptions.sortBy { it.order }
            }
            val nightVisionOptionsWording =
                nightVisionOptions.map { getString(it.stringRes) }
                    .toTypedArray()

            binding.nightVisionMode.setOnClickListener {
                if (viewModel.device.value?.isOnline == true) {

                    val dialogBuilder = AlertDialog.Builder(this)
                        .setTitle(getString(R.string.camera_settings_nigh_vision))
                        .setSingleChoiceItems(
                            nightVisionOptionsWording,
                            nightVision.currentValue.order
                        ) { dialog, which ->
                            val newValue =
                                CameraFunction.NightStatusMode.entries.firstOrNull { it.order == which }!!
                            nightVision.setValue(newValue)
                            // Closing is delayed 500 ms so the new selection stays visible briefly
                            // before the dialog goes.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    dialog.dismiss()
                                },
                                500
                            )
                        }.create()
                    dialogBuilder.show()
                }
            }
        } else {
            binding.nightVisionMode.gone()
        }
    }

    private fun showEditDeviceNameDialog() {
        // Renaming is handled entirely by the dialog fragment, which receives the same DeviceInfo.
        val dialog = EditDeviceNameDialogFragment(deviceInfo)
        dialog.show(supportFragmentManager, "edit_device_name")
    }

    /**
     * Confirmation dialog for removing the device. Delete dismisses it and asks the view model to
     * remove the device, and the onDeviceRemoved observer then navigates away.
     */
    private fun showReleaseDeviceConfirmDialog() {
        val dialog = Dialog(this).apply {
            setContentView(R.layout.dialog_confirm_release_device)
        }
        val cancel = dialog.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        val confirm = dialog.findViewById<View>(R.id.delete)
        confirm.setOnClickListener {
            dialog.dismiss()
            viewModel.removeDevice()
        }
        dialog.show()
        // Applied after show so the dialog window takes the full width with content height.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A new isFavorite observer is registered each time the menu is created; it tints the favorite
     * icon with the primary color when true and black otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_group, menu)
        viewModel.isFavorite.observe(this) { isFavorite ->
            menu.findItem(R.id.favorite_menu).icon?.let {
                DrawableCompat.setTint(
                    it,
                    ResourcesCompat.getColor(
                        resources,
                        if (isFavorite) {
                            R.color.color_primary
                        } else {
                            android.R.color.black
                        },
                        theme
                    )
                )
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so edits made in sub-screens or the rename
        // dialog show up here.
        viewModel.refreshDevice()
    }

    /**
     * Favorite toggling goes through the view model, whose isFavorite change retints the icon; Up
     * finishes this screen. The superclass result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favorite_menu -> {
                viewModel.toggleFavorite()
            }

            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Use this to launch the screen; it stores the DeviceInfo under the key that onCreate
         * reads.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, TuyaCameraSettingsActivity::class.java)
            intent.putExtra("DEVICE_INFO_KEY", deviceInfo)
            return intent
        }
    }

}
