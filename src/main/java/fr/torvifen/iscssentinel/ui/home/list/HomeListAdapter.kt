/*
 * Shows a list of Home items in a RecyclerView, with one of two row layouts picked by each item's
 * isGuestAccess flag. getItemViewType turns that flag into an enum ordinal, onCreateViewHolder
 * maps the ordinal back to the enum to inflate the matching holder, and onBindViewHolder passes
 * the item and the adapter's click callback to that holder. Only owned-home rows turn their edit
 * and delete buttons into HomeEvent callbacks, while guest rows only display data. ListAdapter
 * uses HomeDiffCallback to work out row changes when a new list is submitted.
 */
package fr.torvifen.iscssentinel.ui.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.HomeGuestListItemBinding
import fr.torvifen.iscssentinel.databinding.HomeListItemBinding
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperViewHolder

class HomeListAdapter(
    private val clickListener: (HomeEvent) -> Unit
) : ListAdapter<Home, HomeListAdapter.BaseHomeItemViewHolder>(HomeDiffCallback()) {

    /**
     * The returned ordinal is the viewType that onCreateViewHolder later indexes into
     * HomeItemViewType.entries, so both methods must use the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isGuestAccess) {
            HomeItemViewType.GUEST_HOME.ordinal
        } else {
            HomeItemViewType.MY_HOME.ordinal
        }
    }

    /**
     * Gives the touch-helper interface the row's root view; selecting a row does nothing here.
     */
    abstract class BaseHomeItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
        ItemTouchHelperViewHolder {
        override fun onItemSelected() {
        }

        override fun getItemView(): View = itemView

        abstract fun bind(item: Home, clickListener: (HomeEvent) -> Unit)
    }

    class MyHomeViewHolder private constructor(private val binding: HomeListItemBinding) :
        BaseHomeItemViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new home to the views at once, so a recycled row
         * doesn't briefly show the old one. The listeners are set again on each bind so they
         * capture the current item; otherwise a recycled row would send events for the home it
         * showed before.
         */
        override fun bind(item: Home, clickListener: (HomeEvent) -> Unit) {
            binding.home = item
            binding.executePendingBindings()
            binding.root.findViewById<View>(R.id.editHome).setOnClickListener {
                clickListener(HomeEvent.HomeClick(item))
            }
            binding.root.findViewById<View>(R.id.deleteHome).setOnClickListener {
                clickListener(HomeEvent.DeleteHomeClick(item))
            }
        }

        companion object {
            fun from(parent: ViewGroup): MyHomeViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                return MyHomeViewHolder(HomeListItemBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    class GuestHomeViewHolder private constructor(private val binding: HomeGuestListItemBinding) :
        BaseHomeItemViewHolder(binding.root) {

        /**
         * Guest rows ignore clickListener, so they send no HomeEvent.
         */
        override fun bind(item: Home, clickListener: (HomeEvent) -> Unit) {
            binding.home = item
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): GuestHomeViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return GuestHomeViewHolder(HomeGuestListItemBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeItemViewHolder {
        // An index outside entries throws IndexOutOfBoundsException.
        return when (HomeItemViewType.entries[viewType]) {
            HomeItemViewType.MY_HOME -> MyHomeViewHolder.from(parent)
            HomeItemViewType.GUEST_HOME -> GuestHomeViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseHomeItemViewHolder, position: Int) {
        // Only these two subclasses are bound; a holder of any other subclass would be left
        // showing no data.
        when (holder) {
            is MyHomeViewHolder -> holder.bind(getItem(position), clickListener)
            is GuestHomeViewHolder -> holder.bind(getItem(position), clickListener)
        }
    }


}
