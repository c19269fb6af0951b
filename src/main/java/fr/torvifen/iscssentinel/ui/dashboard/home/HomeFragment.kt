/*
 * Shows a two-column grid of dashboard widgets and turns the view model's events into screens and
 * snackbar messages. The fragment builds the adapter and hands its drag-and-drop moves and click
 * events to HomeFragmentViewModel. That model decides what a click means and answers through
 * LiveData events, which this fragment observes with the view's lifecycle. Each event opens a
 * device or scene activity, built from the widget's sid, name and productId, or shows a message.
 * The device list is refreshed on every resume, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package fr.torvifen.iscssentinel.ui.dashboard.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.calverex.smart.home.sdk.ThingHomeSdk

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.FragmentHomeBinding
import fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetTouchHelperCallback
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.TuyaAlarmActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.TuyaCameraAlarmListActivity
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivity
import fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket.TuyaMultipleSocketActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.TuyaSmartGarageActivity
import fr.torvifen.iscssentinel.ui.device.tuyasocket.TuyaSocketActivity
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivity

class HomeFragment : Fragment() {

    /**
     * Koin supplies the view model, scoped to this fragment, so it keeps its state across view
     * re-creation.
     */
    private val viewModel: HomeFragmentViewModel by viewModel()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated, before the observers that call submitList are registered.
     */
    private lateinit var adapter: ScsDashboardWidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment comes back to the foreground, not only on first display.
        viewModel.refreshDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Drag moves pass their from and to positions to the view model, and taps pass the widget
        // event object to it unchanged.
        adapter = ScsDashboardWidgetAdapter(
            requireContext(),
            dragAndDropListener = { fromPosition, toPosition ->
                viewModel.moveWidget(fromPosition, toPosition)
            },
            clickListener = { homeWidgetEvent ->
                viewModel.manageDashboardWidgetEvent(homeWidgetEvent)
            }
        )

        // The callback wraps the adapter, so touch drags on the grid reach the adapter's drag
        // listener.
        ItemTouchHelper(
            DashboardWidgetTouchHelperCallback(
                adapter
            )
        ).attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.adapter = adapter
        // An empty list hides the grid and shows the noData view, and any non-empty list does the
        // reverse.
        viewModel.dashboardWidgetList.observe(viewLifecycleOwner) { widgets ->
            binding.recyclerView.isVisible = widgets.isNotEmpty()
            binding.noData.isVisible = widgets.isEmpty()
            adapter.submitList(widgets)
        }
        viewModel.onError.observe(viewLifecycleOwner) {
            it.snackbar(binding.recyclerView)
        }
        viewModel.onInfo.observe(viewLifecycleOwner) {
            it.snackbar(binding.recyclerView)
        }
        // The camera screen opens only when the SDK's data instance returns a device bean for this
        // sid; otherwise a device-not-found snackbar is shown.
        viewModel.onCameraClick.observe(viewLifecycleOwner) { camera ->
            ThingHomeSdk.getDataInstance().getDeviceBean(camera.sid)?.let {
                startActivity(TuyaCameraActivity.getIntent(requireContext(), DeviceInfo(camera.sid, camera.name, camera.productId)))
            } ?: R.string.device_not_found.snackbar(binding.recyclerView)
        }
        viewModel.onCameraAlarmClick.observe(viewLifecycleOwner) { camera ->
            startActivity(TuyaCameraAlarmListActivity.getIntent(requireContext(), DeviceInfo(camera.sid, camera.name, camera.productId)))
        }
        viewModel.onStripSwitchClick.observe(viewLifecycleOwner) { stripSwitch ->
            startActivity(TuyaMultipleSocketActivity.getIntent(requireContext(), DeviceInfo(stripSwitch.sid, stripSwitch.name, stripSwitch.productId)))
        }
        viewModel.onSwitchClick.observe(viewLifecycleOwner) { switch ->
            startActivity(TuyaSocketActivity.getIntent(requireContext(), DeviceInfo(switch.sid, switch.name, switch.productId)))
        }
        // The widgets loaded here reach the screen through the dashboardWidgetList observer above.
        viewModel.getDashboardWidget()
        viewModel.onSceneClick.observe(viewLifecycleOwner) { scenario ->
            startActivity(EditSceneActivity.getIntent(requireContext(), scenario))
        }
        viewModel.onScenarioLaunched.observe(viewLifecycleOwner) { scenarioItem ->
            getString(R.string.scenario_launched, scenarioItem.name).snackbar(binding.recyclerView)
        }
        viewModel.onAlarmClick.observe(viewLifecycleOwner) { alarm ->
            startActivity(TuyaAlarmActivity.getIntent(requireContext(), DeviceInfo(alarm.sid, alarm.name, alarm.productId)))
        }
        // Only the garage screen also gets the linked device id and channel in its DeviceInfo.
        viewModel.onSmartGarageClick.observe(viewLifecycleOwner) { garage ->
            startActivity(TuyaSmartGarageActivity.getIntent(requireContext(), DeviceInfo(garage.sid, garage.name, garage.productId, garage.linkedDeviceId, garage.linkedDeviceChannel)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first lets the RecyclerView release it before the binding is
        // cleared. After this line, any use of binding throws.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
