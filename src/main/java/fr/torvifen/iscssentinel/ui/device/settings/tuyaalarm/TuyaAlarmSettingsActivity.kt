/*
 * Shows and edits the settings of one Tuya alarm device, which arrives as a DeviceInfo extra in
 * the launching intent. onCreate reads that DeviceInfo, and the view model is built with it. Most
 * rows that edit the device first check that it is online, then open a sub-screen that handles
 * that one value. LiveData observers fill in the current values and enable or disable the rows.
 * Switches driven by device state remove their listener while the state is written and attach it
 * again afterwards, so a value from the device is not sent back as a user change.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyaalarm.TuyaAlarmInfoActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code.CodeType
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code.TuyaAlarmCodeSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration.PickerType
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration.TuyaAlarmDurationSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.hintinstallation.TuyaAlarmHintInstallationSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone.NumberType
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone.TuyaAlarmPhoneSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.util.EditDeviceNameDialogFragment
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Tuya Alarm settings screen
 * Hub of all settings available for Alarm
 */
class TuyaAlarmSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaAlarmSettingsBinding

    /**
     * Must be assigned before viewModel is first read, because the view model's parameter lambda
     * captures this field.
     */
    private lateinit var deviceInfo: DeviceInfo

    /**
     * Koin creates this lazily on first access and passes deviceInfo. Touching it before
     * deviceInfo is read in onCreate would throw UninitializedPropertyAccessException.
     */
    private val viewModel: TuyaAlarmSettingsViewModel by viewModel(parameters = {
        parametersOf(
            deviceInfo
        )
    })
    /**
     * Resolved from Koin with this activity as its parameter, after the content view is set.
     */
    private lateinit var photoPicker: PhotoPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmSettingsBinding.inflate(layoutInflater)

        // Uses the type-safe overload on Android 13 and later and the deprecated one below that.
        // The !! makes a launch without DEVICE_INFO_KEY fail with a NullPointerException, so
        // callers should build the intent with getIntent.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }

        // The content view must be set before findViewById looks up the toolbar, or the lookup
        // finds nothing.
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        photoPicker = getKoin().get(parameters = { parametersOf(this) })

        binding.photoContainer.setOnClickListener {
            // A null file is passed on to the view model unchanged (it removes the picture).
            photoPicker.pickPhoto { file ->
                viewModel.changePhoto(file)
            }
        }

        // Before the device LiveData first emits, its value is null, so the comparison is false
        // and the click is ignored. The other online-gated rows below follow the same rule.
        binding.deviceNameContainer.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditDeviceNameDialog()
            }
        }
        binding.helpInstallation.setOnClickListener {
            startActivity(TuyaAlarmHintInstallationSettingsActivity.getIntent(this))
        }
        binding.scenario.setOnClickListener {
            startActivity(ScenarioOfDeviceActivity.getIntent(this, deviceInfo.deviceId))
        }
        binding.info.setOnClickListener {
            startActivity(TuyaAlarmInfoActivity.getIntent(this, deviceInfo))
        }
        viewModel.offlineNotification.observe(this) { status ->
            // Detach the listener while the state is set from the device, so the update is not sent back
            binding.notifyOffline.setSwitchListener { _, _ -> }
            binding.notifyOffline.setSwitchIsChecked(status)
            // Turning the switch on only shows an informational alert. The new state is forwarded
            // to the view model whether it is on or off, without waiting for the alert.
            binding.notifyOffline.setSwitchListener { _, isChecked ->
                if (isChecked) {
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
        binding.phoneNumberCalled.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditCallNumber()
            }
        }
        binding.centrePhoneNumber.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditCentralNumber()
            }
        }
        binding.smsSecurityCode.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditCodeSms()
            }
        }
        // Only reflects the current value. The listener set just below is attached once and is not
        // swapped out around this update.
        viewModel.sirenSound.observe(this) { available ->
            binding.sirenActivation.setSwitchIsChecked(available.currentValue)
        }

        binding.sirenActivation.setSwitchListener { _, isChecked ->
            viewModel.enableSoundAlarm(isChecked)
        }

        binding.sirenDuration.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditSirenDuration()
            }
        }

        // The duration is in seconds and is split into minutes and remainder seconds. For example,
        // 150 gives "2 min 30 s" with the localized abbreviations.
        viewModel.deviceSirenDuration.observe(this) { deviceAlarmSirenDuration ->
            val minutes = deviceAlarmSirenDuration.currentValue / 60
            val seconds = deviceAlarmSirenDuration.currentValue % 60
            binding.sirenDuration.setSectionValue("$minutes ${resources.getString(R.string.time_minutes_label_abbreviation)} $seconds ${resources.getString(
                R.string.time_seconds_label_abbreviation
            )}")
        }
        binding.delayActivation.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditExitDelay()
            }
        }
        binding.delayTrigger.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditEntryDelay()
            }
        }
        viewModel.deviceExitEntry.observe(this) { deviceAlarmExitAndEntry ->
            // The value holds two hex numbers of seconds: the first 4 digits are the exit delay, the last 4 the entry delay
            val minutesActivation = deviceAlarmExitAndEntry.currentValue.take(4).toInt(16) / 60
            val secondsActivation = deviceAlarmExitAndEntry.currentValue.take(4).toInt(16) % 60
            binding.delayActivation.setSectionValue("$minutesActivation ${resources.getString(R.string.time_minutes_label_abbreviation)} $secondsActivation ${resources.getString(R.string.time_seconds_label_abbreviation)}")

            val minutesTrigger = deviceAlarmExitAndEntry.currentValue.takeLast(4).toInt(16) / 60
            val secondsTrigger = deviceAlarmExitAndEntry.currentValue.takeLast(4).toInt(16) % 60
            binding.delayTrigger.setSectionValue("$minutesTrigger ${resources.getString(R.string.time_minutes_label_abbreviation)} $secondsTrigger ${resources.getString(R.string.time_seconds_label_abbreviation)}")

        }
        // When the item is not available, the switch keeps whatever state it had. When it is
        // available, the same detach, set and reattach order as the offline switch keeps the
        // update from being sent back.
        viewModel.notificationGsm.observe(this) { itemState ->
            if (itemState.available) {
                binding.notificationGsm.setSwitchListener { _, _ -> }
                binding.notificationGsm.setSwitchIsChecked(itemState.currentValue)
                binding.notificationGsm.setSwitchListener { _, isChecked ->
                    viewModel.enableGsmNotification(isChecked)
                }
            }
        }
        viewModel.notificationArmDisarm.observe(this) { itemState ->
            if (itemState.available) {
                binding.notificationArmDisarm.setSwitchListener { _, _ -> }
                binding.notificationArmDisarm.setSwitchIsChecked(itemState.currentValue)
                binding.notificationArmDisarm.setSwitchListener { _, isChecked ->
                    viewModel.enableArmDisarmNotification(isChecked)
                }
            }
        }
        viewModel.notificationArmDisarmRfid.observe(this) { itemState ->
            if (itemState.available) {
                binding.notificationArmDisarmRfid.setSwitchListener { _, _ -> }
                binding.notificationArmDisarmRfid.setSwitchIsChecked(itemState.currentValue)
                binding.notificationArmDisarmRfid.setSwitchListener { _, isChecked ->
                    viewModel.enableArmDisarmRfidNotification(isChecked)
                }
            }
        }
        viewModel.notificationDoorOpen.observe(this) { itemState ->
            if (itemState.available) {
                binding.notificationDoorOpen.setSwitchListener { _, _ -> }
                binding.notificationDoorOpen.setSwitchIsChecked(itemState.currentValue)
                binding.notificationDoorOpen.setSwitchListener { _, isChecked ->
                    viewModel.enableDoorOpenNotification(isChecked)
                }
            }
        }
        binding.wiredDetector.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditWiredDetector()
            }
        }
        // "NO" and "NC" map to localized normally-open and normally-closed labels. Any other value
        // shows an empty label.
        viewModel.deviceWiredDetector.observe(this) { deviceData ->
           val label = when (deviceData.currentValue) {
               "NO" -> {
                   resources.getString(R.string.alarm_setting_normally_open)
               }
               "NC" -> {
                   resources.getString(R.string.alarm_setting_normally_closed)
               }
               else -> {
                    ""
               }
            }
            binding.wiredDetector.setSectionValue(label)
        }
        binding.googleCode.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                showEditCodeGoogle()
            }
        }
        // The click only asks the view model for firmware data. The answer arrives through
        // onFirmwareInfo, which opens the dialog.
        binding.firmware.setOnClickListener {
            viewModel.onFirmwareInfoClick()
        }
        binding.release.setOnClickListener {
            showReleaseDeviceConfirmDialog()
        }
        viewModel.onFirmwareInfo.observe(this) {
            showFirmwareInfoDialog(it)
        }
        // Each emission shows or hides the offline banner and enables or disables every editable
        // row. Click handlers still check isOnline themselves, so disabled styling is not the only
        // guard.
        viewModel.device.observe(this) { device ->
            if (device.isOnline) {
                gone(binding.offlineDevice)
            } else {
                visible(binding.offlineDevice)
            }
            binding.phoneNumberCalled.setEnable(device.isOnline)
            binding.centrePhoneNumber.setEnable(device.isOnline)
            binding.smsSecurityCode.setEnable(device.isOnline)
            binding.sirenActivation.setEnable(device.isOnline)
            binding.sirenDuration.setEnable(device.isOnline)
            binding.delayTrigger.setEnable(device.isOnline)
            binding.delayActivation.setEnable(device.isOnline)
            binding.notificationGsm.setEnable(device.isOnline)
            binding.notificationArmDisarm.setEnable(device.isOnline)
            binding.notificationArmDisarmRfid.setEnable(device.isOnline)
            binding.notificationDoorOpen.setEnable(device.isOnline)
            binding.wiredDetector.setEnable(device.isOnline)
            binding.googleCode.setEnable(device.isOnline)
            binding.notifyOffline.setEnable(device.isOnline)

            binding.deviceNameTv.text = device.name

            // A non-empty URL loads through Glide with the default picture as placeholder. An
            // empty URL sets the default picture directly, with no request.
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

        // After removal, returns to the dashboard. FLAG_ACTIVITY_CLEAR_TOP clears activities above
        // an existing dashboard instance in the task, including this one.
        viewModel.onDeviceRemoved.observe(this) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }
        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }
        // The offline-notification row is shown only when the view model reports support. Its
        // switch state comes from offlineNotification above.
        viewModel.supportOfflineNotification.observe(this) { support ->

            if (support) {
                visible(binding.notifyOfflineContainer)
            } else {
                gone(binding.notifyOfflineContainer)
            }

        }
    }
    /**
     * Each helper opens a sub-screen for this device. An enum tells that screen which value to
     * edit, so one screen serves several settings.
     */
    private fun showEditCentralNumber() {
        startActivity(TuyaAlarmPhoneSettingsActivity.getIntent(this, deviceInfo, NumberType.CENTRAL))
    }
    private fun showEditCallNumber() {
        startActivity(TuyaAlarmPhoneSettingsActivity.getIntent(this, deviceInfo, NumberType.TO_CALL))
    }
    private fun showEditCodeGoogle() {
        startActivity(TuyaAlarmCodeSettingsActivity.getIntent(this, deviceInfo, CodeType.GOOGLE_CODE))
    }
    private fun showEditCodeSms() {
        startActivity(TuyaAlarmCodeSettingsActivity.getIntent(this, deviceInfo, CodeType.SMS_CODE))
    }
    /**
     * The same duration screen covers the siren duration, exit delay, entry delay and
     * wired-detector setting, told apart only by PickerType.
     */
    private fun showEditSirenDuration() {
        startActivity(TuyaAlarmDurationSettingsActivity.getIntent(this, deviceInfo, PickerType.SIREN_DURATION))
    }
    private fun showEditExitDelay() {
        startActivity(TuyaAlarmDurationSettingsActivity.getIntent(this, deviceInfo, PickerType.EXIT))
    }
    private fun showEditEntryDelay() {
        startActivity(TuyaAlarmDurationSettingsActivity.getIntent(this, deviceInfo, PickerType.ENTRY))
    }
    private fun showEditWiredDetector() {
        startActivity(TuyaAlarmDurationSettingsActivity.getIntent(this, deviceInfo, PickerType.WIRED_DETECTOR))
    }
    /**
     * autoUpgradeState is observed only while this dialog is open. Both the confirm button and the
     * dismiss listener call removeObservers(this), which removes every observer this activity has
     * on that LiveData. The auto-upgrade switch sends each checked change to toggleAutoUpgrade.
     */
    private fun showFirmwareInfoDialog(firmwareInfoList: List<FirmwareInfo>) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_firmware_info)
        val confirm = dialog.findViewById<View>(R.id.confirm)
        confirm.setOnClickListener {
            viewModel.autoUpgradeState.removeObservers(this)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            viewModel.autoUpgradeState.removeObservers(this)
        }
        val title = dialog.findViewById<TextView>(R.id.title)
        val firmwareInfoTextView = dialog.findViewById<TextView>(R.id.firmware_info)
        val latestFirmwareTitle = dialog.findViewById<View>(R.id.latest_firmware_info_view)
        val latestFirmwareInfoTextView = dialog.findViewById<TextView>(R.id.latest_firmware_info)
        val switch = dialog.findViewById<SwitchCompat>(R.id.auto_update_switch_bt)
        viewModel.autoUpgradeState.observe(this) { autoUpgradeState ->
            switch.isChecked = autoUpgradeState
        }
        switch.setOnCheckedChangeListener { _, status ->
            viewModel.toggleAutoUpgrade(status)
        }
        val firmwareInfoBuilder = StringBuilder()
        val latestFirmwareInfoBuilder = StringBuilder()
        var isUpdateNeeded = false

        // Entries with an empty name or version are skipped. After each kept entry except the
        // list's last index, both builders get a newline. For example, A 1.0 needing 1.1 and then
        // B 2.0 up to date give "A : 1.0\nB : 2.0" and "A : 1.1\n".
        firmwareInfoList.forEachIndexed { indexFirm, info ->
            if (info.name.isNotEmpty() && info.deviceVersion.isNotEmpty()) {
                firmwareInfoBuilder.append(info.name).append(" : ").append(info.deviceVersion)
                if (info.needUpdate) {
                    latestFirmwareInfoBuilder.append(info.name).append(" : ").append(info.latestVersion)
                    isUpdateNeeded = true
                }

                if (firmwareInfoList.lastIndex != indexFirm) {
                    firmwareInfoBuilder.append('\n')
                    latestFirmwareInfoBuilder.append('\n')
                }
            }
        }

        // One entry needing an update is enough to switch the title and show the latest-version
        // section.
        if (isUpdateNeeded) {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_need_update)
            visible(latestFirmwareTitle)
        } else {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_up_to_date)
            gone(latestFirmwareTitle)
        }

        firmwareInfoTextView.text = firmwareInfoBuilder.toString()
        latestFirmwareInfoTextView.text = latestFirmwareInfoBuilder.toString()
        dialog.show()
    }
    /**
     * The dialog fragment gets the DeviceInfo and is shown under a fixed tag.
     */
    private fun showEditDeviceNameDialog() {
        EditDeviceNameDialogFragment(deviceInfo).show(
            this.supportFragmentManager,
            "edit_device_name"
        )
    }
    /**
     * Dismissing before removeDevice closes the dialog first. The view model then reports success
     * through onDeviceRemoved, which navigates to the dashboard.
     */
    private fun showReleaseDeviceConfirmDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_confirm_release_device)

        val cancelVideoBtn = dialog.findViewById<View>(R.id.cancel)
        cancelVideoBtn.setOnClickListener {
            dialog.dismiss()
        }
        val deleteVideoBtn = dialog.findViewById<View>(R.id.delete)
        deleteVideoBtn.setOnClickListener {
            dialog.dismiss()
            viewModel.removeDevice()
        }

        dialog.show()
        // The width is applied after show so the dialog window spans the full screen width, with
        // height fitting its content.
        dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * Registers the favorite-icon observer each time the menu is inflated. The item is looked up
     * null-safely, so a menu without favorite_menu is left unchanged.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_group, menu)

        viewModel.isFavorite.observe(this) { isFavorite ->
            menu.findItem(R.id.favorite_menu)?.icon = ContextCompat.getDrawable(
                this,
                if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
            )
        }
        return true
    }
    /**
     * The favorite item toggles through the view model, and the up arrow finishes the activity.
     * Every item is still passed on to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.favorite_menu -> {
                viewModel.toggleFavorite()
            }
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        /**
         * Builds the only intent onCreate accepts, because onCreate requires the DeviceInfo extra
         * under DEVICE_INFO_KEY.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaAlarmSettingsActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
}
