/*
 * Shows a camera's storage settings: SD card status, capacity figures, the recording switch,
 * record mode and record duration, plus a confirmed SD card format. The DeviceInfo read from the
 * launch intent is passed to the Koin view model, so deviceInfo must be assigned before viewModel
 * is first used. Each view model LiveData is observed, and non-null values go to an init method
 * that either fills its row or hides it when the function is not available. The schedule and
 * duration rows open their own activities with the same DeviceInfo.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraStorageSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.TuyaCameraScheduleListActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.recordduration.TuyaCameraRecordDurationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraStorageSettingsActivity : BaseActivity(), Loading {
    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Stores DeviceInfo as a parcelable extra. onCreate reads it back with a non-null
         * assertion, so starting this screen without the extra throws.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaCameraStorageSettingsActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }

    private lateinit var deviceInfo: DeviceInfo
    /**
     * Lazy delegate: the view model is resolved on first access, with deviceInfo as its parameter.
     * The first access is the observers at the end of onCreate, after deviceInfo is set. Touching
     * viewModel earlier would read an uninitialized lateinit.
     */
    private val viewModel by viewModel<TuyaCameraStorageSettingsViewModel> { parametersOf(deviceInfo) }
    private lateinit var binding: ActivityTuyaCameraStorageSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaCameraStorageSettingsBinding.inflate(layoutInflater)

        // From TIRAMISU on, the typed overload is used; older versions fall back to the deprecated
        // one. Both paths assert non-null.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }

        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Schedule
        binding.schedule.setOnClickListener {
            // Opens the schedule list limited to SD card recording schedules for this device.
            startActivity(
                TuyaCameraScheduleListActivity.getIntent(
                    this,
                    deviceInfo,
                    CameraScheduleType.SDCARD_RECORD
                )
            )
        }

        // Duration
        binding.duration.setOnClickListener {
            startActivity(
                TuyaCameraRecordDurationActivity.getIntent(this, deviceInfo)
            )
        }

        // Format SD card
        binding.format.setOnClickListener {
            showSDCardFormatConfirmation()
        }

        // Observers
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        // Null values are skipped, so a row keeps its layout defaults until the view model
        // publishes data for it.
        viewModel.storageStatus.observe(this) { it?.let(::initStorageStatus) }
        viewModel.sdcardRecording.observe(this) { it?.let(::initSDCardRecording) }
        viewModel.recordMode.observe(this) { it?.let(::initRecordMode) }
        viewModel.sdCardStatus.observe(this) { it?.let(::initSdCardStatus) }
        viewModel.recordDuration.observe(this) { it?.let(::initRecordDuration) }
    }

    private fun showSDCardFormatConfirmation() {
        // Formatting runs only from this dialog's format button, so nothing is erased until the
        // user confirms.
        val dialog = Dialog(this).apply {
            setContentView(R.layout.dialog_confirm_format_sdcard)
            create()
        }
        val formatButton = dialog.findViewById<View>(R.id.format)
        formatButton.setOnClickListener {
            // The dialog is dismissed right after the request, without waiting for the format
            // result.
            viewModel.formatSDCard()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun initRecordMode(currentValue: CameraFunction.CameraRecordMode) {
        if (currentValue.available) {
            binding.recordMode.setSectionValue(getString(currentValue.currentValue.stringRes))
            // Labels are built in enum order. This lets the dialog's index `which` map back
            // through RecordMode.entries[which], and lets ordinal preselect the current mode.
            val recordModesString = Array<CharSequence>(CameraFunction.RecordMode.entries.size) {
                getString(CameraFunction.RecordMode.entries[it].stringRes)
            }
            // For products matched by isStreetRecorder, the row shows the value but gets no click
            // listener, so the mode cannot be changed here.
            if (!ProductReference.isStreetRecorder(deviceInfo.productId)) {
                binding.recordMode.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.camera_settings_storage_record_mode))
                        .setSingleChoiceItems(
                            recordModesString,
                            currentValue.currentValue.ordinal
                        ) { dialog, which ->
                            currentValue.setValue(CameraFunction.RecordMode.entries[which])
                            // Closing dialog after a short delay
                            Handler(Looper.getMainLooper())
                                .postDelayed({
                                    // The dialog stays open for 500 ms after a choice, so the new
                                    // selection is visible before it closes.
                                    dialog.dismiss()
                                }, 500)
                        }
                        .create()
                        .show()
                }
            } else {
                binding.recordMode.setEndElement(0)
            }
        } else {
            binding.recordModeTopSpacing.gone()
            binding.recordMode.gone()
        }
    }

    private fun initSDCardRecording(currentValue: CameraFunction.SDRecord) {
        if (currentValue.available) {
            // The listener is first swapped for a no-op so that showing the current state does not
            // call setValue back. The real listener is attached only after the checked state is
            // set.
            binding.sdcardRecording.setSwitchListener { _, _ -> }
            binding.sdcardRecording.setSwitchIsChecked(currentValue.currentValue)
            binding.sdcardRecording.setSwitchListener { _, checked ->
                currentValue.setValue(checked)
            }
        } else {
            binding.sdcardRecordingTopSpacing.gone()
            binding.sdcardRecording.gone()
        }
    }

    private fun initStorageStatus(currentValue: CameraFunction.SDCardStorage) {
        if (currentValue.available) {
            // The storage value formats its own sizes, using this activity as context.
            binding.totalCapacity.setEndSectionText(
                currentValue.currentValue.getTotalSize(
                    this
                )
            )
            binding.usedSpace.setEndSectionText(currentValue.currentValue.getUsedSize(this))
            binding.freeSpace.setEndSectionText(currentValue.currentValue.getFreeSize(this))
        } else {
            // When storage info is unavailable, all three capacity rows are hidden together.
            binding.totalCapacity.gone()
            binding.usedSpace.gone()
            binding.freeSpace.gone()
        }
    }

    private fun initSdCardStatus(currentValue: CameraFunction.SDCard) {
        if (currentValue.available) {
            binding.sdCardStatus.setEndSectionText(getString(currentValue.currentValue.stringRes))
        } else {
            binding.sdCardStatus.gone()
        }
    }

    private fun initRecordDuration(currentValue: CameraFunction.RecordDuration) {
        if (currentValue.available) {
            binding.duration.setSectionValue(getString(currentValue.currentValue.stringRes))
        } else {
            binding.duration.gone()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes this screen rather than navigating to a declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
