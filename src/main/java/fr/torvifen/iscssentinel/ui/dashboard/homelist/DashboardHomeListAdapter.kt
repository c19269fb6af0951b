/*
 * Shows DashboardHome items in a RecyclerView and reports a tap on a row to the listener given to
 * the constructor. ListAdapter diffs each submitted list with DashboardHomeDiffCallback. Each
 * ViewHolder puts its item into the data binding and sets a click handler that captures that item.
 */
package fr.torvifen.iscssentinel.ui.dashboard.homelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.interaction.dashboard.DashboardHome
import fr.torvifen.iscssentinel.databinding.SimpleHomeListItemBinding

class DashboardHomeListAdapter(private val clickListener: (DashboardHome) -> Unit) :
    ListAdapter<DashboardHome, DashboardHomeListAdapter.ViewHolder>(DashboardHomeDiffCallback()) {

    init {
        // setHasStableIds throws once an observer is registered, so it is set here, before the
        // adapter is attached to a RecyclerView.
        setHasStableIds(true)
    }

    /**
     * The stable id is the hash of the item's id, widened to a Long, so it stays the same for a
     * home across list updates.
     */
    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    class ViewHolder private constructor(private val binding: SimpleHomeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DashboardHome, clickListener: (DashboardHome) -> Unit) {
            binding.home = item
            // The handler is replaced on every bind, so a recycled row reports the item it shows
            // now, not the one it showed before.
            itemView.setOnClickListener { clickListener.invoke(item) }
        }

        companion object {
            /**
             * attachToParent is false because RecyclerView adds the item view to the parent
             * itself.
             */
            fun from(parent: ViewGroup) =
                ViewHolder(
                    SimpleHomeListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }
}
