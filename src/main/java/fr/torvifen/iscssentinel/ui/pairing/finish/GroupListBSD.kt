/*
 * Bottom sheet dialog that lists groups through SimpleGroupAdapter and forwards the picked group
 * to the callback given at construction. The callback's type allows that group to be null.
 * setDeviceList submits the groups, and show() then chooses between the list and an empty-state
 * text.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.torvifen.domain.model.Group
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.DialogGroupListBinding

class GroupListBSD(context: Context, clickListener: (Group?) -> Unit) :
        BottomSheetDialog(context) {

    private lateinit var binding: DialogGroupListBinding
    private val adapter = SimpleGroupAdapter(clickListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogGroupListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
    }

    fun setDeviceList(list: List<Group>) {
        adapter.submitList(list)
    }

    /**
     * Visibility follows whatever was submitted before this call. It is read after super.show(),
     * because that call has run onCreate and set binding.
     */
    override fun show() {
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
