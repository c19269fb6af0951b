/*
 * Shows the pairing progress of the activity-scoped TuyaQrPairingActivityViewModel as a bar value
 * and a percentage label, e.g. 42 sets value 42 and text "42%".
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import fr.torvifen.iscssentinel.databinding.FragmentTuyaQrParingLoadingBinding

class TuyaQrPairingLoadingFragment : Fragment() {

    private var _binding: FragmentTuyaQrParingLoadingBinding? = null
    /**
     * activityViewModel returns the activity's instance, so this fragment sees the progress that
     * goToLoadingPage started.
     */
    private val viewModel: TuyaQrPairingActivityViewModel by activityViewModel()

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTuyaQrParingLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mirror the pairing progress as a percentage.
        viewModel.progress.observe(this) {
            binding.progress.value = it
            binding.progress.text = "$it%"
        }
    }
}
