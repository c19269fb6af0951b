/*
 * Shows a group's chosen devices in a RecyclerView. Each row has a remove control that passes its
 * device to the listener given to the adapter, and DeviceDiffCallback does the list diffing.
 */
package fr.torvifen.iscssentinel.ui.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.GroupDeviceListItemBinding

class GroupDeviceListAdapter(
    private val removeClickListener: (Device) -> Unit
) : ListAdapter<Device, GroupDeviceListAdapter.Holder>(DeviceDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * Ids come from the hash of each device's sid, so a row keeps its id when the list is
     * reordered.
     */
    override fun getItemId(position: Int): Long = currentList[position].sid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], removeClickListener)
    }

    class Holder private constructor(private val binding: GroupDeviceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set again on every bind, so a recycled holder reports its current device
         * and not one it showed before.
         */
        fun bind(item: Device, removeClickListener: (Device) -> Unit) {
            binding.item = item
            val removeView: View = binding.root.findViewById(R.id.remove)
            removeView.setOnClickListener { removeClickListener(item) }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                // Inflates without attaching to the parent, because RecyclerView adds the row
                // itself.
                val binding = GroupDeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Holder(binding)
            }
        }
    }
}
