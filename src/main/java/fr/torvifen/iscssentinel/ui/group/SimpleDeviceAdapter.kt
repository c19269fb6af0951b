/*
 * Lists devices in a RecyclerView where a tap anywhere on a row passes that device to the listener
 * given to the adapter. DeviceDiffCallback does the diffing.
 */
package fr.torvifen.iscssentinel.ui.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.databinding.SimpleDeviceListItemBinding

class SimpleDeviceAdapter(
    private val clickListener: (Device) -> Unit
) : ListAdapter<Device, SimpleDeviceAdapter.Holder>(DeviceDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the hash of the device's sid, so an item's id stays the same across
     * list updates.
     */
    override fun getItemId(position: Int): Long = currentList[position].sid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], clickListener)
    }

    class Holder private constructor(private val binding: SimpleDeviceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Setting the listener on every bind keeps a recycled row from reporting the device it
         * showed before.
         */
        fun bind(item: Device, clickListener: (Device) -> Unit) {
            binding.item = item
            itemView.setOnClickListener { clickListener(item) }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                // Inflates unattached, because RecyclerView adds the row to the parent itself.
                val binding = SimpleDeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Holder(binding)
            }
        }
    }
}
