/*
 * Drives the registration step where the user enters a validation code. It feeds the code field's
 * text changes to the activity-scoped RegisterActivityViewModel, then reacts to its two LiveData
 * outputs by showing or hiding the check icon and enabling the validate button. On click, it
 * submits the current text. The view binding exists only between onCreateView and onDestroyView.
 */
package fr.torvifen.iscssentinel.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.FragmentRegisterValidateAccountBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.prirozo.corbind.widget.textChanges

class RegisterValidateAccountFragment : Fragment() {

    private var _binding: FragmentRegisterValidateAccountBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so other fragments using the same delegate there share this
     * instance and its state.
     */
    private val viewModel: RegisterActivityViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterValidateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editTextVerificationCode = binding.validationCode
        // Ties collection to the view lifecycle: text changes are collected while that lifecycle
        // is at least CREATED and stop when the view is destroyed.
        viewModel.bindValidationCodeTextChange(editTextVerificationCode.textChanges().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED))

        viewModel.validationCodeValid.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                true -> visible(binding.validationCodeValidIcon)
                false -> invisible(binding.validationCodeValidIcon)
            }
        }

        viewModel.enableValidateAccountButton.observe(viewLifecycleOwner) {
            binding.validateRegistration.isEnabled = it
        }

        binding.validateRegistration.setOnClickListener {
            viewModel.validateRegistration(binding.validationCode.text.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held by the fragment, which
        // can outlive its view.
        _binding = null
    }


}
