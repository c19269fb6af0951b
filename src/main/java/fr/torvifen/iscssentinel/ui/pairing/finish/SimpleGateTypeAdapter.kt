/*
 * RecyclerView list adapter for smart garage gate types. Each row shows the text of the type's
 * string resource and reports a tap with that type. Diffing goes through GateTypeDiffCallback, and
 * stable ids come from each type's string resource id.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.databinding.SimpleGateTypeListItemBinding
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType

class SimpleGateTypeAdapter(
        private val clickListener: (SmartGarageType) -> Unit
) : ListAdapter<SmartGarageType, SimpleGateTypeAdapter.Holder>(GateTypeDiffCallback()) {


    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], clickListener)
    }

    /**
     * The string resource id is widened to Long, so ids stay distinct only while each type has its
     * own stringRes.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].stringRes.toLong()
    }


    class Holder private constructor(
            private val binding: SimpleGateTypeListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            fun from(parent: ViewGroup): Holder {
                val inflater = LayoutInflater.from(parent.context)

                val binding = SimpleGateTypeListItemBinding.inflate(inflater, parent, false)

                return Holder(binding)
            }
        }


        /**
         * The click listener is set again on every bind, because a recycled holder shows a
         * different item.
         */
        fun bind(item: SmartGarageType, clickListener: (SmartGarageType) -> Unit) {
            binding.gateTypeTextView.text = binding.root.context.getString(item.stringRes)

            itemView.setOnClickListener { clickListener(item) }
        }
    }

}
