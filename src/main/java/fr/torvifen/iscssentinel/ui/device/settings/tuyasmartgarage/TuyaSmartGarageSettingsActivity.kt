/*
 * Shows and edits the settings of a garage-door device, using the DeviceInfo passed in the
 * launching intent, which is also handed to the Koin-built view model. Clicks either call the view
 * model or open other screens with the same DeviceInfo. LiveData observers then redraw the
 * switches, the offline banner, the name, the photo and the dialogs. Each notification switch
 * drops its listener while its checked state is set from data, so these updates are not sent back
 * to the view model. The firmware dialog adds an observer for as long as it is open.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyasmartgarage.TuyaSmartGarageInfoActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.duration.TuyaSmartGarageDurationSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.gatetype.TuyaSmartGarageGateTypeSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.googlepassword.SetGooglePasswordDialogFragment
import fr.torvifen.iscssentinel.ui.device.settings.util.EditDeviceNameDialogFragment
import fr.torvifen.iscssentinel.ui.device.settings.util.associatecam.SelectDeviceAssociatedCameraActivity
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implementing Loading lets the isLoading observer call setLoading to show or hide progress.
 */
class TuyaSmartGarageSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaSmartGarageSettingsBinding

    private lateinit var deviceInfo: DeviceInfo

    private lateinit var photoPicker: PhotoPicker
    /**
     * The delegate is lazy, so parametersOf(deviceInfo) is only evaluated on first access;
     * touching viewModel before deviceInfo is assigned in onCreate would throw for the
     * uninitialized lateinit.
     */
    private val viewModel: TuyaSmartGarageSettingsViewModel by viewModel { parametersOf(deviceInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaSmartGarageSettingsBinding.inflate(layoutInflater)
        // API 33 and above use the typed getParcelableExtra, and older versions the deprecated
        // untyped one; the trailing !! throws if the intent has no DEVICE_INFO_KEY extra.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // The picker is resolved from Koin with this activity as its parameter, and every photo it
        // returns goes to viewModel.changePhoto.
        photoPicker = get { parametersOf(this) }

        binding.photoContainer.setOnClickListener { photoPicker.pickPhoto { viewModel.changePhoto(it) } }
        binding.deviceNameContainer.setOnClickListener {
            // Renaming is only offered once the device LiveData holds a value and that device is
            // online; otherwise the click does nothing.
            val device = viewModel.device.value
            if (device != null && device.isOnline == true) {
                showEditDeviceNameDialog()
            }
        }

        binding.scenario.setOnClickListener {
            val intent = ScenarioOfDeviceActivity.getIntent(this, deviceInfo.deviceId)
            startActivity(intent)
        }

        binding.info.setOnClickListener {
            val intent = TuyaSmartGarageInfoActivity.getIntent(this, deviceInfo)
            startActivity(intent)
        }

        viewModel.offlineNotification.observe(this){enabled ->
            binding.notifyOffline.setSwitchListener { _, _ -> }
            binding.notifyOffline.setSwitchIsChecked(enabled)
            binding.notifyOffline.setSwitchListener { _, isChecked ->
                if (isChecked) {
                    // The alert is only informative: its OK button does nothing, and
                    // enableNotifyOffline runs right away whether or not the dialog is read.
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.offline_push_notification_alert_message)
                        .setPositiveButton(R.string.bt_ok) { _, _ ->
                        }.create()
                    dialog.show()
                }
                viewModel.enableNotifyOffline(isChecked)
            }
        }

        binding.firmware.setOnClickListener {
            viewModel.onFirmwareInfoClick()
        }

        binding.release.setOnClickListener {
            showReleaseDeviceConfirmDialog()
        }

        binding.setGooglePassword.setOnClickListener {
            showSetGooglePasswordDialog()
        }

        binding.associateCamera.setOnClickListener {
            val intent = SelectDeviceAssociatedCameraActivity.getIntent(this, deviceInfo)
            startActivity(intent)
        }

        binding.dissociateCamera.setOnClickListener {
            viewModel.dissociateCamera()
        }

        viewModel.onCameraDissociated.observe(this) {
            val message = getString(R.string.tuya_smart_garage_dissociate_camera_success)
            snackbar(message, binding.contextView)

        }

        viewModel.onFirmwareInfo.observe(this) {
            showFirmwareInfoDialog(it)
        }

        // Each device update sets the offline banner, the camera row label, the enabled state of
        // the rows that need the device online, the name and the photo.
        viewModel.device.observe(this) { device ->
            if (device.isOnline) {
                gone(binding.offlineDevice)
            } else {
                visible(binding.offlineDevice)
            }
            // A non-null linkedDeviceId means a camera is already linked, so the row reads as
            // "modify" and the dissociate row is shown.
            if (device.linkedDeviceId != null) {
                binding.associateCamera.setSectionName(getString(R.string.tuya_smart_garage_modify_associated_camera))
                visible(binding.dissociateCameraContainer)
            } else {
                binding.associateCamera.setSectionName(getString(R.string.tuya_smart_garage_associate_camera))
                gone(binding.dissociateCameraContainer)
            }

            // Only these five rows are disabled when the device is offline; the photo, name,
            // scenario, info, firmware, release and camera rows keep their click handlers.
            binding.notifyOffline.setEnable(device.isOnline)
            binding.openNotif.setEnable(device.isOnline)
            binding.closeNotif.setEnable(device.isOnline)
            binding.garageType.setEnable(device.isOnline)
            binding.openingTime.setEnable(device.isOnline)

            binding.deviceNameTv.text = device.name

            // An empty URL sets the fallback drawable directly; otherwise Glide center-crops the
            // remote image and shows the same fallback until it loads.
            if (device.pictureUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(device.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(device.getEmptyPicture())
                    .into(binding.photo)
            } else {
                binding.photo.setImageResource(device.getEmptyPicture())
            }
        }
        viewModel.onDeviceRemoved.observe(this) {
            val intent = Intent(this, DashboardActivity::class.java)
            // With CLEAR_TOP, if a DashboardActivity is already in the task, the activities above
            // it, this one included, are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        viewModel.onError.observe(this) { errorMessage ->
            snackbar(errorMessage, binding.contextView)
        }
        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }

        // Devices that do not support offline notification have the whole row hidden, not just
        // disabled.
        viewModel.supportOfflineNotification.observe(this){enabled ->
            if (enabled){
                visible(binding.notifyOfflineContainer)
            }else{
                gone(binding.notifyOfflineContainer)
            }
        }

        binding.openingTime.setOnClickListener {
            showEditOpeningDuration()
        }

        binding.garageType.setOnClickListener {
            showEditGateType()
        }

        viewModel.openNotification.observe(this){ notification ->
            binding.openNotif.setSwitchListener { _, _ -> }
            binding.openNotif.setSwitchIsChecked(notification.enabled)
            binding.openNotif.setSwitchListener { _, isChecked ->
                viewModel.enableOpenCloseNotify(notification.id, isChecked)
            }
        }

        viewModel.closeNotification.observe(this){ notification ->
            binding.closeNotif.setSwitchListener { _, _ -> }
            binding.closeNotif.setSwitchIsChecked(notification.enabled)
            binding.closeNotif.setSwitchListener { _, isChecked ->
                viewModel.enableOpenCloseNotify(notification.id, isChecked)
            }
        }

    }

    /**
     * Builds the firmware dialog from the list sent by onFirmwareInfo and binds its auto-upgrade
     * switch to the view model while the dialog is open.
     */
    private fun showFirmwareInfoDialog(firmwareInfoList: List<FirmwareInfo>) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_firmware_info)
        // Removes every autoUpgradeState observer owned by this activity, not only the one added
        // below.
        dialog.setOnDismissListener {
            viewModel.autoUpgradeState.removeObservers(this)
        }
        dialog.findViewById<View>(R.id.confirm).setOnClickListener {
            // Each opening of the dialog adds another autoUpgradeState observer, and any dismissal
            // of the dialog removes them.
            viewModel.autoUpgradeState.removeObservers(this)
            dialog.dismiss()
        }
        val titleTV = dialog.findViewById<TextView>(R.id.title)
        val firmwareInfoTV = dialog.findViewById<TextView>(R.id.firmware_info)
        val latestFirmwareInfoView = dialog.findViewById<View>(R.id.latest_firmware_info_view)
        val latestFirmwareInfoTV = dialog.findViewById<TextView>(R.id.latest_firmware_info)
        val switchAutoUpdateBt = dialog.findViewById<SwitchCompat>(R.id.auto_update_switch_bt)
        // If autoUpgradeState already holds a value, it is delivered during observe(), before the
        // change listener below is set.
        viewModel.autoUpgradeState.observe(this) {
            switchAutoUpdateBt.isChecked = it
        }
        // Later values from autoUpgradeState that change the switch also reach this listener, so
        // they call toggleAutoUpgrade with that same value.
        switchAutoUpdateBt.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleAutoUpgrade(isChecked)
        }

        val currentBuilder = StringBuilder()
        val latestBuilder = StringBuilder()
        var updateNeeded = false
        // Entries with an empty name or device version are skipped. A newline goes into both
        // builders after any kept entry that is not last. Example: A at 1.0 (no update) then B at
        // 2.0 (update to 2.1) gives current "A : 1.0\nB : 2.0" and latest "\nB : 2.1".
        firmwareInfoList.forEachIndexed { index, firmware ->
            if (firmware.name.isNotEmpty() && firmware.deviceVersion.isNotEmpty()) {
                currentBuilder.append(firmware.name).append(" : ").append(firmware.deviceVersion)
                if (firmware.needUpdate) {
                    updateNeeded = true
                    latestBuilder.append(firmware.name).append(" : ").append(firmware.latestVersion)
                }
                if (firmwareInfoList.lastIndex != index) {
                    currentBuilder.append('\n')
                    latestBuilder.append('\n')
                }
            }
        }
        // The title and the visibility of the latest-version section depend on whether any kept
        // entry needs an update.
        if (updateNeeded) {
            titleTV.setText(R.string.camera_settings_firmware_info_dialog_title_need_update)
            visible(latestFirmwareInfoView)
        } else {
            titleTV.setText(R.string.camera_settings_firmware_info_dialog_title_up_to_date)
            gone(latestFirmwareInfoView)
        }
        firmwareInfoTV.text = currentBuilder.toString()
        latestFirmwareInfoTV.text = latestBuilder.toString()
        dialog.show()
    }

    /**
     * Reuses menu_create_group, and each call adds an isFavorite observer that tints the favorite
     * icon with the primary color when true and black when false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_group, menu)

        viewModel.isFavorite.observe(this) {
            menu.findItem(R.id.favorite_menu).icon?.let { icon ->
                DrawableCompat.setTint(
                    icon, ResourcesCompat.getColor(
                        resources, if (it) {
                            R.color.color_primary
                        } else {
                            android.R.color.black
                        }, theme
                    )
                )
            }
        }
        return true
    }

    /**
     * After handling favorite or home, the item is still passed to the superclass, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favorite_menu -> {
                viewModel.toggleFavorite()
            }
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showEditDeviceNameDialog() {
        EditDeviceNameDialogFragment(deviceInfo).show(supportFragmentManager, "edit_device_name")
    }

    private fun showSetGooglePasswordDialog() {
        SetGooglePasswordDialogFragment(deviceInfo).show(supportFragmentManager, "")
    }

    /**
     * Confirming dismisses the dialog and then asks the view model to remove the device; the
     * outcome arrives through onDeviceRemoved or onError.
     */
    private fun showReleaseDeviceConfirmDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_confirm_release_device)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.delete).setOnClickListener {
            dialog.dismiss()
            viewModel.removeDevice()
        }

        dialog.show()
        // The window is stretched to full width with its height wrapping the content; this runs
        // after show().
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun showEditOpeningDuration(){
        val intent = TuyaSmartGarageDurationSettingsActivity.getIntent(this, deviceInfo)
        startActivity(intent)
    }
    private fun showEditGateType(){
        val intent = TuyaSmartGarageGateTypeSettingsActivity.getIntent(this, deviceInfo)
        startActivity(intent)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Stores the DeviceInfo under the key onCreate reads; launching this activity without that
         * extra makes onCreate throw.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaSmartGarageSettingsActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
}
