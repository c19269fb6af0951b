/*
 * Lists camera widgets in a two-column grid so the user can pick one to link to the device passed
 * in the launching intent, and returns the choice to the caller. The view model is created lazily
 * from deviceInfo, so the intent extra has to be read before the view model is first used. A
 * camera tap either saves the link at once or, for products matched by isCodeVisio, first asks for
 * a channel in a bottom sheet. When the view model reports the link, the id goes back with
 * RESULT_OK and the screen closes.
 */
package fr.torvifen.iscssentinel.ui.device.settings.util.associatecam

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityWidgetListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetEvent
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyacamera.channel.SwitchChannelBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectDeviceAssociatedCameraActivity : BaseActivity(),
    Loading {
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var binding: ActivityWidgetListBinding
    private lateinit var adapter: ScsDashboardWidgetAdapter

    private val viewModel: SelectDeviceAssociatedCameraViewModel by viewModel {
        parametersOf(deviceInfo)
    }

    /**
     * Forwards explicitly to the Loading interface's implementation.
     */
    override fun setLoading(manager: FragmentManager, loading: Boolean) {
        super<Loading>.setLoading(manager, loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetListBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        this.supportActionBar?.title =
            resources.getText(R.string.tuya_smart_garage_associate_camera)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(true)

        // On API 33 and above the typed overload is used; the trailing !! throws if the extra is
        // missing, so callers should launch this screen through getIntent.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)
        }!!

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.homeNameContainer.visible()
        // This is the first use of viewModel, which builds it with the deviceInfo assigned just
        // above.
        viewModel.currentHomeName.observe(this) {
            binding.homeNameText.text = it
        }

        // The linked id passed last is read once, at construction; it is null if device has not
        // emitted a value yet.
        adapter = ScsDashboardWidgetAdapter(
            this@SelectDeviceAssociatedCameraActivity,
            { _, _ -> },
            {
                // Every event other than CameraClick is ignored, like the no-op first callback.
                if (it is ScsDashboardWidgetEvent.CameraClick) {
                    if (ProductReference.isCodeVisio(it.dashboardWidget.productId)) {
                        showSwitchChannelDialog(it.dashboardWidget)
                    } else {
                        viewModel.saveLinkedCamera(linkedDeviceId = it.dashboardWidget.sid)
                    }
                }
            },
            viewModel.device.value?.linkedDeviceId
        )
        binding.recyclerView.adapter = adapter
        // An empty list shows the no-data view and hides the grid; any other list does the
        // reverse.
        viewModel.deviceWidgetList.observe(this) { widgets ->
            binding.noData.visibility = if (widgets.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (widgets.isEmpty()) View.GONE else View.VISIBLE
            adapter.submitList(widgets)
        }

        // The result reuses the launching intent, so it carries the DEVICE_INFO extra as well as
        // LINKED_DEVICE_ID.
        viewModel.onCameraLinked.observe(this) {
            intent.putExtra(LINKED_DEVICE_ID, it)
            setResult(RESULT_OK, intent)
            finish()
        }

        viewModel.isLoading.observe(this) { loading ->
            setLoading(supportFragmentManager, loading)
        }
        // Any device emission hides the loader, whatever the isLoading state.
        viewModel.device.observe(this) { device ->
            setLoading(supportFragmentManager, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the widget list on every resume, including the first one after onCreate.
        viewModel.getDeviceTabDashboardWidget()
    }

    /**
     * Display dialog to choose channel
     *
     * @param device
     */
    private fun showSwitchChannelDialog(device: DashboardCamera) {
        val channels = viewModel.getChannels(
            device.sid, device.productId
        )
        // When getChannels returns null, no dialog is shown and no link is saved.
        if (channels != null) {
            SwitchChannelBottomSheetDialogFragment(
                channels,
                viewModel.device.value?.linkedDeviceChannel
            ) { channel ->
                viewModel.saveLinkedCamera(linkedDeviceId = device.sid, linkedChannel = channel.id)
            }.show(supportFragmentManager, "SwitchChannelFragment")
        }
    }

    /**
     * Finishes on the toolbar's up arrow but still passes every item to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO"
        const val LINKED_DEVICE_ID = "LINKED_DEVICE_ID"
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(
                context,
                SelectDeviceAssociatedCameraActivity::class.java
            ).apply {
                // The cast selects the Parcelable overload of putExtra, matching how onCreate
                // reads the extra back.
                putExtra(DEVICE_INFO_KEY, deviceInfo as Parcelable)
            }
        }
    }
}
