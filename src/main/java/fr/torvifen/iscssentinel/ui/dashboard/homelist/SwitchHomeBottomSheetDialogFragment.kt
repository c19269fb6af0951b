/*
 * Bottom sheet that lists homes from SwitchHomeBottomSheetDialogViewModel in a vertical list and
 * sends a tapped home to switchHome. It refills the adapter each time homes changes and closes
 * itself when onHomeSwitched fires. Both observers are registered before loadHomes starts the
 * load.
 */
package fr.torvifen.iscssentinel.ui.dashboard.homelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.databinding.DialogSwitchInstallationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwitchHomeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var _binding: DialogSwitchInstallationBinding? = null
    /**
     * Only valid from onCreateView until the view is destroyed; reading it while _binding is null
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: SwitchHomeBottomSheetDialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSwitchInstallationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val adapter = DashboardHomeListAdapter { viewModel.switchHome(it) }
        binding.recyclerView.adapter = adapter
        // With viewLifecycleOwner, updates stop when the sheet's view is destroyed, even if the
        // fragment itself lives on.
        viewModel.homes.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // dismissAllowingStateLoss still closes the sheet if the event arrives after state has
        // been saved, where dismiss would throw.
        viewModel.onHomeSwitched.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.loadHomes()
    }
}
