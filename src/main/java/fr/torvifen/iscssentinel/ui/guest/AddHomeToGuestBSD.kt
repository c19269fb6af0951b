/*
 * Shows a bottom sheet that lists homes, and tapping a row hands its Home to the caller's click
 * listener through SimpleHomeAdapter. Callers fill the list with setHomeList. When show runs, the
 * sheet shows either the list or an empty-state text, depending on what the adapter holds at that
 * moment.
 */
package fr.torvifen.iscssentinel.ui.guest

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.DialogAddHomeToGuestBinding

class AddHomeToGuestBSD(context: Context, clickListener: (Home) -> Unit) : BottomSheetDialog(context) {

    private var _binding: DialogAddHomeToGuestBinding? = null
    /**
     * Reading this before onCreate has inflated the layout throws, because _binding is still null.
     */
    private val binding get() = _binding!!
    private val adapter = SimpleHomeAdapter(clickListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogAddHomeToGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
    }

    fun setHomeList(list: List<Home>) {
        adapter.submitList(list)
    }

    override fun show() {
        // This call comes first because the first show triggers onCreate, which creates the
        // binding used below. Visibility is decided only here, so a setHomeList call made while
        // the sheet is open does not switch it.
        super.show()
        if (adapter.currentList.isEmpty()) {
            binding.recyclerView.gone()
            binding.emptyText.visible()
        } else {
            binding.recyclerView.visible()
            binding.emptyText.gone()
        }
    }
}
