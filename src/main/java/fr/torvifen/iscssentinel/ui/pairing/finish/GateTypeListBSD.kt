/*
 * Bottom sheet dialog that lists smart garage gate types through SimpleGateTypeAdapter and passes
 * each tapped type to the listener given at construction. Call setGateTypeList first; show() then
 * displays either the list or an empty-state text, depending on what was submitted.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.DialogGateTypeListBinding
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType

class GateTypeListBSD(context: Context, clickListener: (SmartGarageType) -> Unit) :
        BottomSheetDialog(context) {

    private lateinit var binding: DialogGateTypeListBinding
    private val adapter = SimpleGateTypeAdapter(clickListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogGateTypeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
    }

    fun setGateTypeList(list: List<SmartGarageType>) {
        adapter.submitList(list)
    }

    /**
     * The check comes after super.show(), because the dialog runs onCreate on its first show and
     * that is where binding is set. Submit the list before calling show.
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
