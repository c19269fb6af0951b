/*
 * Shows a dialog that the user cannot cancel, used to rename a device. It fills the text field
 * from the view model's device name and sends the typed name to the view model when the edit
 * button is clicked. It then reacts to the view model's loading state, empty-name error and edited
 * events. The view model is built lazily from the DeviceInfo in the arguments, so the arguments
 * must be set before it is first used.
 */
package fr.torvifen.iscssentinel.ui.device.settings.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.DialogEditDeviceNameBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * deviceInfo is kept in the arguments, so the fragment manager can re-create the dialog (rotation,
 * restore), and is used only as the parameter for building the view model.
 */
class EditDeviceNameDialogFragment() : DialogFragment(), Loading {

    /**
     * Callers create the dialog through this constructor, because the no-argument one leaves the
     * arguments unset and requireArguments in the view model factory would then throw.
     */
    constructor(deviceInfo: DeviceInfo) : this() {
        arguments = bundleOf("deviceInfo" to deviceInfo)
    }

    private var _binding: DialogEditDeviceNameBinding? = null

    /**
     * Throws unless onCreateView has already assigned _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: EditDeviceNameViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<DeviceInfo>("deviceInfo"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEditDeviceNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and touches outside do not close the dialog, so only the cancel button or a
        // successful edit close it.
        isCancelable = false

        binding.cancel.setOnClickListener { dismiss() }
        binding.edit.setOnClickListener {
            val name = binding.editDeviceNameEt.text.toString()
            viewModel.editDeviceName(name)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { setLoading(childFragmentManager, it) }
        // Each emission replaces the field's text, including anything the user has already typed.
        viewModel.deviceName.observe(viewLifecycleOwner) { binding.editDeviceNameEt.setText(it) }
        viewModel.onEmptyNameError.observe(viewLifecycleOwner) {
            val warningErr =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_cross, null)!!
            DrawableCompat.setTint(
                warningErr,
                ResourcesCompat.getColor(resources, R.color.scs_red, null)
            )
            // TextView.setError draws the icon with the bounds it already has, so they are set to
            // the intrinsic size here.
            warningErr.setBounds(
                0,
                0,
                warningErr.intrinsicWidth,
                warningErr.intrinsicHeight
            )

            binding.editDeviceNameEt.setError(getString(R.string.error_mandatory_field), warningErr)
        }
        // This event fires only after the use case reports Success.
        viewModel.onNameEdited.observe(viewLifecycleOwner) { dismiss() }
    }
}
