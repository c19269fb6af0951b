/*
 * Shows the pairing QR image and instruction text from the view model shared with the host
 * activity. Yes continues to the loading step, and No asks for confirmation in a dialog before
 * pairing is stopped.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.FragmentTuyaQrParingShowQrBinding

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TuyaQrPairingShowQrFragment : Fragment() {

    private var _binding: FragmentTuyaQrParingShowQrBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: TuyaQrPairingActivityViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTuyaQrParingShowQrBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.qrCode.observe(this) {
            // Each emitted value is loaded by Glide into the image view and scaled to fit inside
            // it.
            Glide.with(this).load(it).fitCenter().into(binding.qrCode)
        }
        viewModel.showQRBottomText.observe(this) {
            binding.bottomInstruction.setText(it)
        }

        binding.btYes.setOnClickListener {
            viewModel.goToLoadingPage()
        }
        binding.btNo.setOnClickListener {
            showConfirmDialog()
        }

    }


    /**
     * Resume only dismisses the dialog, while stop asks the view model to cancel pairing before
     * dismissing.
     */
    private fun showConfirmDialog() {
        // custom dialog
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_confirm_stop_qr_pairing)
        // Pressing back closes the dialog without cancelling pairing, just like resume.
        dialog.setCancelable(true)

        dialog.findViewById<View>(R.id.bt_resume).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.bt_stop).setOnClickListener {
            viewModel.cancelPairing()
            dialog.dismiss()
        }
        dialog.show()
    }


}
