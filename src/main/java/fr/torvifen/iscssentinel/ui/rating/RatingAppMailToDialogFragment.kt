/*
 * Asks whether the user wants to send an email about the app. Yes hands the activity to the view
 * model's launchMailTo, and No only closes the dialog.
 */
package fr.torvifen.iscssentinel.ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fr.torvifen.iscssentinel.databinding.DialogRatingRedirectionMailToBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RatingAppMailToDialogFragment : DialogFragment() {

    private var _binding: DialogRatingRedirectionMailToBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily on first access, so a No click never creates it.
     */
    private val dialogViewModel: RatingAppMailToDialogViewModel by viewModel { parametersOf() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogRatingRedirectionMailToBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btNo.setOnClickListener {
            dismiss()
        }

        binding.btYes.setOnClickListener {
            // requireActivity throws if the fragment is detached.
            dialogViewModel.launchMailTo(requireActivity())
            dismiss()
        }
    }
}
