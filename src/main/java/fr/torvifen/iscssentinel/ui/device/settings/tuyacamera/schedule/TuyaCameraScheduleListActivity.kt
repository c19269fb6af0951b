/*
 * Lists one device's camera schedules of a single type and lets the user toggle, edit or delete
 * them, or create a new one. onCreate reads the device info and schedule type from the launch
 * intent before anything touches the view model, because the view model's factory is built from
 * those two values. The view model's loading, view-mode and list LiveData drive the screen: the
 * mode controls the adapter's delete buttons and which options menu is shown. The create and edit
 * screens are started for a result, and an OK result reloads the list. Back presses leave deletion
 * mode before they close the screen.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraScheduleListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraScheduleListActivity : BaseActivity(), Loading {
    lateinit var binding: ActivityTuyaCameraScheduleListBinding

    private lateinit var deviceInfo: DeviceInfo
    private lateinit var scheduleType: CameraScheduleType

    /**
     * The factory lambda reads both lateinit fields, so the first access must come after onCreate
     * assigns them; any earlier access throws UninitializedPropertyAccessException.
     */
    private val viewModel: TuyaCameraScheduleListViewModel by viewModel { parametersOf(deviceInfo, scheduleType) }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val SCHEDULE_TYPE_KEY = "SCHEDULE_TYPE_KEY"
        /**
         * Puts both extras under the keys that onCreate reads back. onCreate casts them as
         * non-null, so starting this screen without them crashes.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, scheduleType: CameraScheduleType): Intent {
            val intent = Intent(context, TuyaCameraScheduleListActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            intent.putExtra(SCHEDULE_TYPE_KEY, scheduleType)
            return intent
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val thingCameraScheduleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // Refresh list as a task has been added or modified
            viewModel.refreshList()
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraScheduleListBinding.inflate(layoutInflater)
        // API 33 and later use the typed getParcelableExtra, while older versions use the
        // deprecated form. In both cases a missing extra fails the cast.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java) as DeviceInfo
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY) as DeviceInfo
        }
        scheduleType = intent.getSerializable(SCHEDULE_TYPE_KEY, CameraScheduleType::class.java) as CameraScheduleType
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        val adapter = CameraScheduleListAdapter { schedule, action ->
            when (action) {
                CameraScheduleListAdapter.Action.EDIT -> launchEditView(schedule)
                CameraScheduleListAdapter.Action.DELETE -> showDeleteConfirmDialog(schedule)
                CameraScheduleListAdapter.Action.TOGGLE -> viewModel.toggleEnable(schedule)
            }
        }
        binding.recyclerView.adapter = adapter
        // This is the first access to viewModel, and it safely follows the two assignments above.
        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
        viewModel.viewMode.observe(this) {
            // For example, switching to DELETION sets showDelete to true, and
            // invalidateOptionsMenu reruns onCreateOptionsMenu, which then inflates no items.
            adapter.showDelete = it == TuyaCameraScheduleListViewModel.ViewMode.DELETION
            invalidateOptionsMenu()
        }
        viewModel.cameraScheduleList.observe(this) {
            adapter.submitList(it)
            // The empty-state view shows only when the submitted list has no schedules.
            if (it.isEmpty()) {
                binding.noData.visible()
            } else {
                binding.noData.gone()
            }
        }
        addOnBackCallback(this, backCallback)
    }

    private fun showDeleteConfirmDialog(schedule: CameraSchedule) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_delete_camera_schedule)
        // Only the delete view triggers deletion; closing the dialog any other way leaves the
        // schedule untouched.
        dialog.findViewById<View>(R.id.delete).setOnClickListener {
            viewModel.deleteSchedule(schedule)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun launchCreationView() {
        // Passes a new name from the view model and true. launchEditView passes the existing
        // taskName and false instead.
        val intent = TuyaCameraScheduleActivity.getIntent(
            this,
            deviceInfo,
            scheduleType,
            viewModel.getNewTaskName(),
            true
        )
        thingCameraScheduleLauncher.launch(intent)
    }

    private fun launchEditView(schedule: CameraSchedule) {
        val intent = TuyaCameraScheduleActivity.getIntent(
            this,
            deviceInfo,
            scheduleType,
            schedule.taskName,
            false
        )
        thingCameraScheduleLauncher.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Uses !!, so viewMode must already hold a value. The add and delete items are inflated
        // only in NORMAL mode, leaving the toolbar empty during deletion.
        if (viewModel.viewMode.value!! == TuyaCameraScheduleListViewModel.ViewMode.NORMAL) {
            menuInflater.inflate(R.menu.menu_camera_schedule, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_menu -> {
                launchCreationView()
                true
            }
            R.id.delete_menu -> {
                viewModel.switchDeletionMode()
                true
            }
            android.R.id.home -> {
                onCustomBackPressed(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In deletion mode, back only returns to normal mode; otherwise it closes the activity.
     */
    fun onBackAction() {
        if (viewModel.viewMode.value!! == TuyaCameraScheduleListViewModel.ViewMode.DELETION) {
            viewModel.switchToNormalMode()
        } else {
            finish()
        }
    }
}
