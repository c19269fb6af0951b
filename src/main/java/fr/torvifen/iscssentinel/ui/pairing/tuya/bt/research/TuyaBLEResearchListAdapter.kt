/*
 * Binds scan results to list rows, with ListAdapter diffing each submitted list through
 * TuyaBLEScanDeviceDiffCallback. Each row shows one device through its data binding and calls
 * clickListener with that device when its add button is tapped.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.iscssentinel.databinding.TuyaBleScanDeviceItemListBinding

class TuyaBLEResearchListAdapter(private val clickListener: (TuyaBLEScanDevice) -> Unit)
    : ListAdapter<TuyaBLEScanDevice, TuyaBLEResearchListAdapter.ViewHolder>(
    TuyaBLEScanDeviceDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, clickListener)
    }

    /**
     * The private constructor means holders can only be built through from().
     */
    class ViewHolder private constructor(private val binding: TuyaBleScanDeviceItemListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TuyaBLEScanDevice,
                 position: Int,
                 clickListener: (TuyaBLEScanDevice) -> Unit) {
            binding.device = item

            // The first row gets no separator above it, so separators only appear between rows.
            // INVISIBLE rather than GONE keeps every row the same height.
            if (position == 0){
                binding.separator.visibility = View.INVISIBLE
            } else {
                binding.separator.visibility = View.VISIBLE
            }

            binding.btAdd.setOnClickListener { clickListener(item) }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view itself. The parent
                // is still passed so that the row's layout params are resolved against it.
                val binding = TuyaBleScanDeviceItemListBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
