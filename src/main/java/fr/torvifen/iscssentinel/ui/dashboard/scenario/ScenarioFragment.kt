/*
 * Shows the scenario widgets in a two-column grid, sends each widget click to the view model, and
 * reacts to the view model's LiveData. List updates go to the adapter, while errors, info messages
 * and launch confirmations appear as snackbars. An edit request opens EditSceneActivity. The
 * binding exists only between onCreateView and onDestroyView, and every observer is tied to
 * viewLifecycleOwner, so each one stops when the view is destroyed.
 */
package fr.torvifen.iscssentinel.ui.dashboard.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.FragmentScenarioBinding
import fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class ScenarioFragment : Fragment() {

    private val viewModel: ScenarioFragmentViewModel by viewModel()
    private var _binding: FragmentScenarioBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: DashboardWidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentScenarioBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Init recyclerview
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2)
        // A new adapter is built each time the view is created, and every click event is passed
        // unchanged to manageDashboardWidgetEvent.
        adapter = DashboardWidgetAdapter(requireContext(), clickListener = { homeWidgetEvent ->
            viewModel.manageDashboardWidgetEvent(homeWidgetEvent)
        })
        binding.recyclerView.adapter = adapter

        // LiveData Observer
        viewModel.scenarioWidgetList.observe(this.viewLifecycleOwner, { widgetList ->
            adapter.submitList(widgetList)
        })
        viewModel.onError.observe(this.viewLifecycleOwner, { error ->
            error.snackbar(binding.recyclerView)
        })
        viewModel.onInfo.observe(this.viewLifecycleOwner, { info ->
            info.snackbar(binding.recyclerView)
        })

        // Starts a fetch each time the view is created. The list does not come back from this call
        // but arrives through the scenarioWidgetList observer registered above.
        viewModel.getScenarioWidget()

        viewModel.onSceneClick.observe(this.viewLifecycleOwner, {
            // The clicked DashboardScenario is passed to EditSceneActivity.getIntent to build the
            // launch intent.
            startActivity(EditSceneActivity.getIntent(requireContext(), it))
        })

        viewModel.onScenarioLaunched.observe(this.viewLifecycleOwner, {
            // The launched scenario's name fills the placeholder in the scenario_launched string.
            getString(R.string.scenario_launched, it.name).snackbar(binding.recyclerView)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because after that the binding getter would throw.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
