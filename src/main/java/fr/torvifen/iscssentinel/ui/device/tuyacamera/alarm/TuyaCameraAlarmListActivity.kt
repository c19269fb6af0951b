/*
 * Shows one camera's alarms in a two-column grid, loading more as the user scrolls, and offers a
 * delete mode for selecting and removing alarms. The activity only forwards clicks, scroll paging
 * and back presses to TuyaCameraAlarmListViewModel, and it redraws the screen from the LiveData
 * values that model exposes. The DeviceInfo extra must be read before the view model is first
 * used, because the lazy viewModel delegate passes it in as a parameter. The viewMode value
 * decides which controls are visible and whether the options menu exists, and the menu is rebuilt
 * on each mode change.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraAlarmListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.TuyaCameraSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TuyaCameraPlaybackActivity
import fr.torvifen.iscssentinel.ui.utils.EndlessRecyclerViewScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraAlarmListActivity : BaseActivity() {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Callers should build the intent here so that the DeviceInfo sits under DEVICE_INFO_KEY,
         * which is where onCreate reads it back.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, TuyaCameraAlarmListActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            return intent
        }
    }

    private lateinit var binding: ActivityTuyaCameraAlarmListBinding

    private lateinit var deviceInfo: DeviceInfo

    /**
     * Created lazily on first access, so deviceInfo must already be set by then. In onCreate the
     * first access is the onSettingsClick observe call, which runs after deviceInfo is assigned.
     */
    private val viewModel: TuyaCameraAlarmListViewModel by viewModel {
        parametersOf(deviceInfo)
    }

    /**
     * Enabled from the start, so every back press reaches onBackAction, and that method decides
     * between leaving delete mode and closing the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraAlarmListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // API 33 added a typed getParcelableExtra, so older versions fall back to the deprecated
        // untyped call.
        val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(DEVICE_INFO_KEY)
        }
        // Throws if the extra is missing or is not a DeviceInfo, so this screen cannot open
        // without one.
        deviceInfo = parcelableExtra!! as DeviceInfo

        val deviceDashboardAdapter = CameraAlarmListAdapter {
            viewModel.onCameraAlarmClick(it)
        }
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = deviceDashboardAdapter
        // The page and item count passed to onLoadMore are ignored, so the view model alone tracks
        // which page comes next.
        val endlessRecyclerViewScrollListener = object :
            EndlessRecyclerViewScrollListener(gridLayoutManager, 10) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadMore()
            }

        }
        binding.recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)

        viewModel.onSettingsClick.observe(this) {
            startActivity(TuyaCameraSettingsActivity.getIntent(this, deviceInfo))
        }

        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }

        viewModel.deviceName.observe(this) {
            binding.cameraName.text = it
        }
        viewModel.cameraAlarmList.observe(this) {
            deviceDashboardAdapter.submitList(it)
        }
        viewModel.viewMode.observe(this) {
            when (it) {
                Mode.NORMAL -> normalMode()
                Mode.DELETE -> deleteMode()
            }
            // The adapter receives the mode only after the toolbar controls have been switched.
            deviceDashboardAdapter.mode = it
        }
        viewModel.selectedIds.observe(this) {
            // A fresh mutable copy is handed to the adapter on every change, rather than the
            // LiveData's own list.
            deviceDashboardAdapter.selectedIds = it.toMutableList()
        }
        viewModel.allSelected.observe(this) {
            binding.selectAll.isChecked = it
        }
        viewModel.enableDeleteButton.observe(this) {
            binding.deleteBt.isEnabled = it
        }
        // When the view model restarts the list, the listener's counters are cleared so that
        // scrolling can trigger loadMore again from the first page.
        viewModel.onCameraAlarmListReset.observe(this) {
            endlessRecyclerViewScrollListener.resetState()
        }

        viewModel.onStartPlayback.observe(this) {
            startActivity(TuyaCameraPlaybackActivity.getIntent(this, deviceInfo, it))
        }

        // Unchecking select all here also fires the listener below, so
        // onSelectAllCheckChange(false) reaches the view model before delete mode starts.
        binding.delete.setOnClickListener {
            binding.selectAll.isChecked = false
            viewModel.switchToDeleteMode()
        }

        binding.deleteBt.setOnClickListener {
            viewModel.deleteSelectedAlarm()
        }

        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onSelectAllCheckChange(isChecked)
        }

        addOnBackCallback(this, backCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Requires viewMode to already hold a value whenever the menu is built. The delete branch
        // leaves the menu empty, so the settings action is gone while selecting.
        when (viewModel.viewMode.value!!) {
            Mode.NORMAL -> {
                menuInflater.inflate(R.menu.menu_tuya_camera, menu)
                // The settings entry is hidden when the view model reports a guest home.
                menu.findItem(R.id.settings)?.let {
                    it.isVisible = !viewModel.isOnGuestHome()
                }
            }
            Mode.DELETE -> {
                // no menu in delete mode
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onCustomBackPressed(this)
            }
            R.id.settings -> {
                viewModel.clickSettings()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * In delete mode, back (hardware or toolbar up) returns to normal mode, and only in normal
     * mode does it finish the activity.
     */
    fun onBackAction() {
        if (viewModel.viewMode.value!! == Mode.DELETE) {
            viewModel.switchToNormalMode()
        } else {
            finish()
        }
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the settings menu comes back
     * with normal mode.
     */
    private fun normalMode() {
        binding.selectAll.gone()
        binding.delete.visible()
        binding.deleteBt.gone()
        binding.unread.visible()
        supportActionBar?.title = getString(R.string.camera_alarm_list_title)
        invalidateOptionsMenu()
    }

    /**
     * The same toggle in reverse: the selection controls are shown, the unread view is hidden and
     * the menu is rebuilt empty.
     */
    private fun deleteMode() {
        binding.selectAll.visible()
        binding.delete.gone()
        binding.deleteBt.visible()
        binding.unread.gone()
        supportActionBar?.title = getString(R.string.camera_alarm_list_delete_mode_title)
        invalidateOptionsMenu()
    }
}
