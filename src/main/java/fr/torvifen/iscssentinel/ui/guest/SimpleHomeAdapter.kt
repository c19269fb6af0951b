/*
 * Lists homes in a RecyclerView, where tapping anywhere on a row passes its Home to the listener
 * given to the adapter. Rows are diffed with HomeDiffCallback and carry stable ids taken from each
 * Home's hashCode.
 */
package fr.torvifen.iscssentinel.ui.guest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.databinding.SimpleHomeListGuestItemBinding
import fr.torvifen.iscssentinel.ui.home.list.HomeDiffCallback

class SimpleHomeAdapter(private val clickListener: (Home) -> Unit) : ListAdapter<Home, SimpleHomeAdapter.Holder>(HomeDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id follows the Home's hashCode, so two homes with equal hash codes share an id.
        return currentList[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], clickListener)
    }

    class Holder private constructor(private val binding: SimpleHomeListGuestItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Home, clickListener: (Home) -> Unit) {
            binding.home = item
            // The listener is set on itemView, so the whole row is the touch target. It is set
            // again on every bind, so recycled rows report the item they currently show.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = SimpleHomeListGuestItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
