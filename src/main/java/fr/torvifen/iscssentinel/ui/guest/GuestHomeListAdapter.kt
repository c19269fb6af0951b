/*
 * Lists homes in a RecyclerView, where each row has a remove control that passes that row's Home
 * to the listener given to the adapter. Rows are diffed with HomeDiffCallback. Each row also has a
 * stable id built from its Home's hashCode, which lets RecyclerView keep track of rows across
 * updates.
 */
package fr.torvifen.iscssentinel.ui.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.GroupHomeListItemBinding
import fr.torvifen.iscssentinel.ui.home.list.HomeDiffCallback

class GuestHomeListAdapter(private val removeClickListener: (Home) -> Unit) :
        ListAdapter<Home, GuestHomeListAdapter.Holder>(HomeDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The Int hash widens to Long with its sign kept, so a hash of -5 becomes id -5. Homes
        // with equal hash codes get the same id.
        return currentList[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], removeClickListener)
    }

    class Holder private constructor(private val binding: GroupHomeListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Home, removeClickListener: (Home) -> Unit) {
            binding.item = item
            // The remove view is looked up inside the row, and its listener is replaced on every
            // bind. A recycled holder therefore reports the item it now shows, not the one it
            // showed before.
            binding.root.findViewById<View>(R.id.remove2).setOnClickListener {
                removeClickListener(item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = GroupHomeListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
