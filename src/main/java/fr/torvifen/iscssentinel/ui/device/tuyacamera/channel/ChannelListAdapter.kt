/*
 * Shows the channels of a TuyaPlatineCommand as a RecyclerView list, with one bound row per
 * TuyaPlatine and each row flagged as selected or not. The rows come in through submitList and are
 * compared by ChannelDiffCallback. The command object is read only for its cc field, which picks
 * the highlighted row when no explicit selection is passed. Tapping a row hands its TuyaPlatine to
 * the click listener.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.databinding.SimpleChannelListItemBinding
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatineCommand

class ChannelListAdapter(
    private val channels: TuyaPlatineCommand,
    private val selectedItem: Int? = null,
    private val clickListener: (TuyaPlatine) -> Unit
) : ListAdapter<TuyaPlatine, ChannelListAdapter.ViewHolder>(ChannelDiffCallback()) {

    init {
        // Stable ids let RecyclerView track rows across updates, which needs each TuyaPlatine id
        // to be unique in the submitted list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).let { holder.bind(it, clickListener, channels, selectedItem) }
    }

    class ViewHolder private constructor(private val binding: SimpleChannelListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: TuyaPlatine,
            clickListener: (TuyaPlatine) -> Unit,
            channels: TuyaPlatineCommand,
            selectedItem: Int?
        ) {
            binding.channel = item
            // An explicit selection wins over the command's current channel
            binding.isSelected = if (selectedItem != null) {
                selectedItem == item.id
            } else {
                // With no selection given, the row whose id equals the command's cc is marked: a
                // cc of 3 marks the row with id 3.
                channels.cc == item.id
            }
            // The listener is set again on every bind, so a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = SimpleChannelListItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}
