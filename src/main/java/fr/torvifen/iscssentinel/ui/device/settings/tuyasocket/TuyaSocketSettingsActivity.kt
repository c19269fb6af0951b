/*
 * Settings screen for one Tuya socket, built from a DeviceInfo that getIntent puts into the
 * launching Intent. onCreate reads that DeviceInfo first, because the Koin view model is created
 * lazily from it on first access. From then on, view-model LiveData drives the screen: online
 * state, name and photo, offline-notification switch, loading, errors, favourite tint and firmware
 * dialog. Clicks either call the view model or start a sibling screen with the same DeviceInfo.
 * The firmware dialog adds its own autoUpgradeState observer and removes it again when the dialog
 * closes.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasocket

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.BuildConfig
import fr.torvifen.iscssentinel.common.extensions.emptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSocketSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.info.tuyacamera.TuyaCameraInfoActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.stat.TuyaSocketStatSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.util.EditDeviceNameDialogFragment
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivity
import java.io.File
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaSocketSettingsActivity : BaseActivity(), Loading {

    companion object {
        /**
         * Extra key shared by getIntent, which writes the DeviceInfo, and onCreate, which reads it
         * back.
         */
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        fun getIntent(context: Context, deviceInfo: DeviceInfo) =
            Intent(context, TuyaSocketSettingsActivity::class.java)
                .apply {
                    putExtra(DEVICE_INFO_KEY, deviceInfo)
                }
    }

    private lateinit var binding: ActivityTuyaSocketSettingsBinding
    /**
     * Lazy delegate: the parameters are built on first access, so deviceInfo must already be
     * assigned by then or the lateinit read throws.
     */
    private val viewModel: TuyaSocketSettingsActivityViewModel by viewModel {
        parametersOf(
            deviceInfo
        )
    }
    private lateinit var photoPicker: PhotoPicker
    private lateinit var deviceInfo: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSocketSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Assigned before any viewModel access below. Moving viewModel use above this line would
        // break creation of the view model.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!
        // PhotoPicker is resolved from Koin with this activity as its parameter.
        photoPicker = getKoin().get { parametersOf(this) }
        // When the build flag is off, the group row is hidden.
        if (!BuildConfig.FEATURE_GROUP_ENABLE) {
            binding.groupContainer.gone()
        }
        binding.photoContainer.setOnClickListener {
            // The picked file may be null, and it is passed to changePhoto unchanged.
            photoPicker.pickPhoto { uri: File? ->
                viewModel.changePhoto(uri)
            }
        }
        binding.deviceNameContainer.setOnClickListener {
            showEditDeviceNameDialog()
        }
        viewModel.device.observe(this) { tuyaSocket ->
            if (tuyaSocket.isOnline) {
                binding.offlineDevice.gone()
            } else {
                binding.offlineDevice.visible()
            }
            binding.deviceNameTv.text = tuyaSocket.name
            // A custom picture is centre-cropped. Without one, the product image loads uncropped.
            // Both show the emptyPicture placeholder while loading.
            if (tuyaSocket.pictureUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(tuyaSocket.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(tuyaSocket.emptyPicture)
                    .into(binding.photo)
            } else {
                Glide.with(this)
                    .load(tuyaSocket.productPictureUrl)
                    .placeholder(tuyaSocket.emptyPicture)
                    .into(binding.photo)
            }
        }
        binding.scenario.setOnClickListener {
            startActivity(ScenarioOfDeviceActivity.getIntent(this, deviceInfo.deviceId))
        }
        binding.info.setOnClickListener {
            startActivity(TuyaCameraInfoActivity.getIntent(this, deviceInfo))
        }
        binding.firmware.setOnClickListener {
            viewModel.onFirmwareInfoClick()
        }
        viewModel.onFirmwareInfo.observe(this) {
            showFirmwareInfoDialog(it)
        }
        binding.stateDefault.setOnClickListener {
            startActivity(TuyaSocketStatSettingsActivity.getIntent(this, deviceInfo))
        }
        binding.release.setOnClickListener {
            showReleaseDeviceConfirmDialog()
        }
        viewModel.onDeviceRemoved.observe(this) {
            // CLEAR_TOP finishes the activities above an existing DashboardActivity in the task,
            // including this one, after the device is removed.
            val intent = Intent(this, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        viewModel.onError.observe(this) { snackbar(it, binding.contextView) }
        // Forwards each loading flag to the Loading interface together with this activity's
        // fragment manager.
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        // The offline-notification row appears only when the view model reports that the device
        // supports it.
        viewModel.supportOfflineNotification.observe(this) { supportOfflineNotification ->
            if (supportOfflineNotification) {
                binding.notifyOfflineContainer.visible()
            } else {
                binding.notifyOfflineContainer.gone()
            }
        }
        viewModel.offlineNotification.observe(this) { isNotifyOfflineEnabled ->
            // Silence the listener while the switch is synced with the stored state
            binding.notifyOffline.setSwitchListener { _, _ -> }
            binding.notifyOffline.setSwitchIsChecked(isNotifyOfflineEnabled)
            // Each emission reinstalls the real listener. Enabling shows an informational alert,
            // but enableNotifyOffline is called for both on and off.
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
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_group, menu)
        // Menu items exist only after inflation, so the tint observer is registered here. A
        // favourite gets color_primary and any other state gets black.
        viewModel.isFavorite.observe(this) { isFavorite ->
            val favoriteItem = menu.findItem(R.id.favorite_menu)
            val drawable = favoriteItem.icon
            drawable?.let {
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favorite_menu -> {
                // The icon tint is not changed here. It follows the next isFavorite emission.
                viewModel.toggleFavorite()
            }
            android.R.id.home -> {
                finish()
            }
        }
        // Both handled ids still fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    private fun showReleaseDeviceConfirmDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_confirm_release_device)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.delete).setOnClickListener {
            // The dialog is dismissed before removal starts. The outcome arrives through
            // onDeviceRemoved or onError.
            dialog.dismiss()
            viewModel.removeDevice()
        }
        dialog.show()
        // Makes the dialog span the full screen width, with its height fitting the content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun showFirmwareInfoDialog(firmwareInfoList: List<FirmwareInfo>) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_firmware_info)
        dialog.findViewById<View>(R.id.confirm).setOnClickListener {
            // A new autoUpgradeState observer is added each time this dialog opens. Removing them
            // whenever the dialog closes stops updates to the switch of a closed dialog.
            viewModel.autoUpgradeState.removeObservers(this)
            dialog.dismiss()
        }
        // Also covers closing by back press or a tap outside. removeObservers drops every
        // autoUpgradeState observer owned by this activity.
        dialog.setOnDismissListener {
            viewModel.autoUpgradeState.removeObservers(this)
        }
        val title = dialog.findViewById<TextView>(R.id.title)
        val firmwareInfoTv = dialog.findViewById<TextView>(R.id.firmware_info)
        val latestFirmwareInfoView = dialog.findViewById<View>(R.id.latest_firmware_info_view)
        val latestFirmwareInfoTv = dialog.findViewById<TextView>(R.id.latest_firmware_info)
        val autoUpdateSwitchBt = dialog.findViewById<SwitchCompat>(R.id.auto_update_switch_bt)
        // Registered before the switch listener. A value delivered while registering therefore
        // sets the switch without calling toggleAutoUpgrade, but later emissions pass through the
        // listener.
        viewModel.autoUpgradeState.observe(this) {
            autoUpdateSwitchBt.isChecked = it
        }
        autoUpdateSwitchBt.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleAutoUpgrade(isChecked)
        }
        val firmwareInfoTvStringBuilder = StringBuilder()
        val latestFirmwareInfoTvStringBuilder = StringBuilder()
        var showLatestFirmwareInfoTv = false
        // Entries with an empty name or device version are skipped entirely, separator included.
        // For example, [A (v1, needs update to v2), B (v3, current)] gives "A : v1\nB : v3" and "A
        // : v2\n".
        firmwareInfoList.forEachIndexed { index, firmwareInfo ->
            if (firmwareInfo.name.isNotEmpty() && firmwareInfo.deviceVersion.isNotEmpty()) {
                firmwareInfoTvStringBuilder.apply {
                    append(firmwareInfo.name)
                    append(" : ")
                    append(firmwareInfo.deviceVersion)
                }
                if (firmwareInfo.needUpdate) {
                    latestFirmwareInfoTvStringBuilder.apply {
                        append(firmwareInfo.name)
                        append(" : ")
                        append(firmwareInfo.latestVersion)
                    }
                    showLatestFirmwareInfoTv = true
                }
                // Separators are added to both builders whenever this is not the list's last
                // index, even when the entry added nothing to the latest-version text.
                if (firmwareInfoList.lastIndex != index) {
                    firmwareInfoTvStringBuilder.append('\n')
                    latestFirmwareInfoTvStringBuilder.append('\n')
                }
            }
        }
        // A single entry that needs an update is enough to switch the title and reveal the
        // latest-version section.
        if (showLatestFirmwareInfoTv) {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_need_update)
            latestFirmwareInfoView.visible()
        } else {
            title.setText(R.string.camera_settings_firmware_info_dialog_title_up_to_date)
            latestFirmwareInfoView.gone()
        }
        firmwareInfoTv.text = firmwareInfoTvStringBuilder.toString()
        latestFirmwareInfoTv.text = latestFirmwareInfoTvStringBuilder.toString()
        dialog.show()
    }

    private fun showEditDeviceNameDialog() {
        // The fragment is given the same DeviceInfo and shown under the tag "edit_device_name".
        EditDeviceNameDialogFragment(deviceInfo).show(
            supportFragmentManager, "edit_device_name"
        )
    }
}
