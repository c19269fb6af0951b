/*
 * Shows a bottom sheet that lists devices through SimpleDeviceAdapter and passes a tapped device
 * to the caller's listener. The caller supplies the list with setDeviceList, and each call to show
 * then displays either the list or an empty-state text, depending on what the adapter holds at
 * that moment.
 */
package fr.torvifen.iscssentinel.ui.group

import android.content.Context
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialog

import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.DialogAddDeviceToGroupBinding

class AddDeviceToGroupBSD(context: Context, clickListener: (Device) -> Unit) : BottomSheetDialog(context) {
    private var _binding: DialogAddDeviceToGroupBinding? = null
    /**
     * Non-null accessor that is valid only after onCreate has inflated the layout, so any earlier
     * access throws.
     */
    private val binding
        get() = _binding!!
    private val adapter = SimpleDeviceAdapter(clickListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogAddDeviceToGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
    }

    fun setDeviceList(list: List<Device>) {
        adapter.submitList(list)
    }

    override fun show() {
        super.show()
        // This check runs after super.show(), which runs onCreate on first display, so the binding
        // exists by then. It is not re-run if the list changes while the sheet is open.
        if (adapter.currentList.isEmpty()) {
            binding.recyclerView.gone()
            binding.emptyText.visible()
        } else {
            binding.recyclerView.visible()
            binding.emptyText.gone()
        }
    }
}
