/*
 * Shows a two-column grid of dashboard widgets for a devices tab, a scenarios tab and an optional
 * groups tab. onViewCreated wires the tab listener, the adapter and the view-model observers, then
 * selects tab 0 and requests the widget list; onResume requests a refresh each time the fragment
 * comes back to the foreground. Widget clicks go to the view model, which answers with LiveData
 * events. Click events open a device or scene screen, built from the item's sid, name and
 * productId, while error, info and scenario-launched events show a snackbar. The binding exists
 * only between onCreateView and onDestroyView.
 */
package fr.torvifen.iscssentinel.ui.dashboard.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.iscssentinel.BuildConfig
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.FragmentDevicesBinding
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.TuyaAlarmActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.TuyaCameraAlarmListActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivity
import fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket.TuyaMultipleSocketActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.TuyaSmartGarageActivity
import fr.torvifen.iscssentinel.ui.device.tuyasocket.TuyaSocketActivity
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesFragment : Fragment() {

    private val viewModel: DeviceFragmentViewModel by viewModel()

    private var _binding: FragmentDevicesBinding? = null
    /**
     * Throws if read outside the view's lifetime, so it must not be used after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before any observer is registered, so the list observer can always
     * reach it.
     */
    private lateinit var adapter: ScsDashboardWidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped so the RecyclerView no longer points
        // at it.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so returning from a
        // device screen reloads the data.
        viewModel.refreshDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide group if feature disabled
        if (!BuildConfig.FEATURE_GROUP_ENABLE) {
            // Index 2 is the groups tab, matching the mapping in changeTab. Once it is removed,
            // only positions 0 and 1 can be selected.
            binding.tabLayout.removeTabAt(2)
        }

        binding.recyclerView.layoutManager = GridLayoutManager(getContext(), 2)
        // Every widget click goes through manageDashboardWidgetEvent. The view model turns it into
        // one of the on*Click events observed below.
        adapter = ScsDashboardWidgetAdapter(requireContext(),
            clickListener = { homeWidgetEvent -> viewModel.manageDashboardWidgetEvent(homeWidgetEvent) })
        binding.recyclerView.adapter = adapter

        // Only a new selection matters. Reselecting the current tab leaves the list and text as
        // they are.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // An empty list shows the noData view and hides the grid. A non-empty list does the
        // reverse, and either way the adapter receives it.
        viewModel.dashboardWidgetList.observe(viewLifecycleOwner) {
            binding.noData.isVisible = it.isEmpty()
            binding.recyclerView.isGone = it.isEmpty()

            adapter.submitList(it)
        }
        viewModel.onError.observe(viewLifecycleOwner) {
            snackbar(it, binding.recyclerView)
        }
        viewModel.onInfo.observe(viewLifecycleOwner) {
            snackbar(it, binding.recyclerView)
        }
        // Only the camera path checks the Thing SDK's cached device data for this sid first. If no
        // device bean is found, a snackbar replaces the launch; the other click handlers open
        // their screens without this check.
        viewModel.onCameraClick.observe(viewLifecycleOwner) { dashboardCamera ->
            if (ThingHomeSdk.getDataInstance()
                    .getDeviceBean(dashboardCamera.sid) != null
            ) {
                startActivity(
                    TuyaCameraActivity.getIntent(
                        requireContext(),
                        DeviceInfo(
                            dashboardCamera.sid,
                            dashboardCamera.name,
                            dashboardCamera.productId
                        )
                    )
                )
            } else {
                snackbar(getString(R.string.device_not_found), binding.recyclerView)
            }
        }
        viewModel.onCameraAlarmClick.observe(viewLifecycleOwner) { dashboardCamera ->
            startActivity(
                TuyaCameraAlarmListActivity.getIntent(
                    requireContext(),
                    DeviceInfo(
                        dashboardCamera.sid,
                        dashboardCamera.name,
                        dashboardCamera.productId
                    )
                )
            )
        }
        viewModel.onStripSwitchClick.observe(viewLifecycleOwner) { dashboardStripSwitch ->
            startActivity(
                TuyaMultipleSocketActivity.getIntent(
                    requireContext(),
                    DeviceInfo(
                        dashboardStripSwitch.sid,
                        dashboardStripSwitch.name,
                        dashboardStripSwitch.productId
                    )
                )
            )
        }
        viewModel.onSwitchClick.observe(viewLifecycleOwner) { switchDevice ->
            startActivity(
                TuyaSocketActivity.getIntent(
                    requireContext(), DeviceInfo(
                        switchDevice.sid, switchDevice.name, switchDevice.productId
                    )
                )
            )
        }

        viewModel.onSceneClick.observe(viewLifecycleOwner) { scenario ->
            startActivity(EditSceneActivity.getIntent(requireContext(), scenario))
        }
        // The scenario's name fills the scenario_launched string, giving a message such as one
        // naming that scenario.
        viewModel.onScenarioLaunched.observe(viewLifecycleOwner) { scenario ->
            val message = getString(R.string.scenario_launched, scenario.name)
            snackbar(message, binding.recyclerView)
        }
        viewModel.onAlarmClick.observe(viewLifecycleOwner) { dashboardAlarm ->
            startActivity(
                TuyaAlarmActivity.getIntent(
                    requireContext(),
                    DeviceInfo(dashboardAlarm.sid, dashboardAlarm.name, dashboardAlarm.productId)
                )
            )
        }
        viewModel.onSmartGarageClick.observe(viewLifecycleOwner) { dashboardSmartGarage ->
            startActivity(
                TuyaSmartGarageActivity.getIntent(
                    requireContext(), DeviceInfo(
                        dashboardSmartGarage.sid, dashboardSmartGarage.name,
                        dashboardSmartGarage.productId
                    )
                )
            )
        }
        // Sets the empty-state text and the view-model tab for the first tab directly, then asks
        // for the widgets of that tab.
        changeTab(0)
        viewModel.getDeviceTabDashboardWidget()
    }

    /**
     * A null position does nothing. The empty-state text comes from DeviceTab.entries by index, so
     * its order must follow the tab order. The view-model tab comes from the explicit mapping
     * below. For example, position 1 reads entries[1] and selects SCENARIOS.
     */
    private fun changeTab(position: Int?) {
        position?.let {
            binding.noDataText.setText(DeviceFragmentViewModel.DeviceTab.entries[position].noDataTextRes)
        }

        // Positions outside 0 to 2 leave the view-model tab unchanged.
        when (position) {
            0 -> viewModel.changeTab(DeviceFragmentViewModel.DeviceTab.DEVICES)
            1 -> viewModel.changeTab(DeviceFragmentViewModel.DeviceTab.SCENARIOS)
            2 -> viewModel.changeTab(DeviceFragmentViewModel.DeviceTab.GROUPS)
        }
    }
}
