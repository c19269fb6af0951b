/*
 * Shows a dialog where the user types a password for the device, sends it through the view model
 * when edit is tapped, shows a loading indicator while the request runs, and closes on cancel or
 * once the view model signals success. The device info goes from the fragment arguments into the
 * view model as a Koin parameter.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.googlepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import fr.torvifen.iscssentinel.databinding.DialogSetGooglePasswordBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SetGooglePasswordDialogFragment() : DialogFragment(), Loading {

    // Kept in the arguments, so the fragment manager can re-create the dialog (rotation, restore).
    constructor(deviceInfo: DeviceInfo) : this() {
        arguments = bundleOf("deviceInfo" to deviceInfo)
    }

    /**
     * Created lazily on first access; requireArguments throws if the fragment was built without
     * the device info argument.
     */
    private val viewModel: SetGooglePasswordViewModel by viewModel { parametersOf(requireArguments().getParcelable<DeviceInfo>("deviceInfo")) }

    private var _binding: DialogSetGooglePasswordBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSetGooglePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.edit.setOnClickListener {
            viewModel.setGooglePassword(binding.setPasswordEt.text.toString())
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            setLoading(childFragmentManager, it)
        }

        // Only emitted on success, so a failed request leaves the dialog open for another try.
        viewModel.onPasswordEdited.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
