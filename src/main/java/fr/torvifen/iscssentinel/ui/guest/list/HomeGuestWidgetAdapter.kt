/*
 * Shows the flattened home-and-guest list in a RecyclerView using two row kinds. getItemViewType
 * maps each item's runtime type to a HomeGuestWidgetViewType ordinal. onCreateViewHolder turns
 * that ordinal back into the enum and inflates the matching binding, and onBindViewHolder casts
 * the item at that position to the holder's type. Guest rows send delete and edit taps to the
 * constructor's clickListener as HomeGuestWidgetEvent values, while home rows ignore it. Whether a
 * row is redrawn on a list update is decided by HomeGuestWidgetDiffCallback.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.domain.interaction.guest.HomeGuestWidget
import fr.torvifen.domain.interaction.guest.HomeWidget
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.GuestItemBinding
import fr.torvifen.iscssentinel.databinding.HomeItemBinding
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperViewHolder

class HomeGuestWidgetAdapter(private val clickListener: (HomeGuestWidgetEvent) -> Unit):
    ListAdapter<HomeGuestWidget, HomeGuestWidgetAdapter.BaseHomeGuestWidgetViewHolder<out HomeGuestWidget>>(HomeGuestWidgetDiffCallback()) {

    /**
     * For example, [H1, G1] gives HOME.ordinal at 0 and GUEST.ordinal at 1. The when has no else
     * branch, so a new HomeGuestWidget subtype needs a branch here, an enum entry and a holder.
     */
    override fun getItemViewType(position: Int): Int =
        when(getItem(position)) {
            is HomeWidget -> HomeGuestWidgetViewType.HOME.ordinal
            is GuestWidget -> HomeGuestWidgetViewType.GUEST.ordinal
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeGuestWidgetViewHolder<out HomeGuestWidget> =
        when(HomeGuestWidgetViewType.entries[viewType]) {
            HomeGuestWidgetViewType.HOME -> HomeWidgetViewHolder.from(parent, this)
            HomeGuestWidgetViewType.GUEST -> GuestWidgetViewHolder.from(parent, this)
        }

    override fun onBindViewHolder(
        holder: BaseHomeGuestWidgetViewHolder<out HomeGuestWidget>,
        position: Int,
    ) {
        // The casts hold because each holder was created for the view type of the item at this
        // same position.
        when(holder) {
            is HomeWidgetViewHolder -> holder.bind(getItem(position) as HomeWidget, clickListener)
            is GuestWidgetViewHolder -> holder.bind(getItem(position) as GuestWidget, clickListener)
        }
    }

    /**
     * This is the common base for both rows, so the adapter can treat them uniformly, and it meets
     * ItemTouchHelperViewHolder by returning its itemView and doing nothing on selection.
     */
    abstract class BaseHomeGuestWidgetViewHolder<T: HomeGuestWidget> (
        view: View,
        private val adapter: HomeGuestWidgetAdapter
    ) : RecyclerView.ViewHolder(view), ItemTouchHelperViewHolder {
        override fun onItemSelected() {}

        override fun getItemView() = itemView

        abstract fun bind(item: T, clickListener: (HomeGuestWidgetEvent) -> Unit)
    }

    class GuestWidgetViewHolder private constructor(
        private val binding: GuestItemBinding,
        adapter: HomeGuestWidgetAdapter
    ): BaseHomeGuestWidgetViewHolder<GuestWidget>(binding.root, adapter) {
        override fun bind(item: GuestWidget, clickListener: (HomeGuestWidgetEvent) -> Unit) {
            binding.item = item
            // The photo is center-cropped, and the placeholder shows while the picture loads or
            // when it is missing.
            Glide.with(binding.root)
                .load(item.pictureUrl)
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.drawable.empty_user_picture)
                .into(binding.photo)
            // Bindings are applied now rather than on the next frame, so a recycled row does not
            // briefly show the previous guest.
            binding.executePendingBindings()
            // Listeners are set again on every bind so they capture this item and not the one the
            // recycled holder showed before.
            binding.root.findViewById<View>(R.id.deleteGuest).setOnClickListener {
                clickListener(HomeGuestWidgetEvent.DeleteGuestClick(item))
            }
            binding.root.findViewById<View>(R.id.editGuest).setOnClickListener {
                clickListener(HomeGuestWidgetEvent.EditGuestClick(item))
            }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: HomeGuestWidgetAdapter): GuestWidgetViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val binding = GuestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GuestWidgetViewHolder(binding, adapter)
            }
        }
    }

    class HomeWidgetViewHolder private constructor(
        private val binding: HomeItemBinding,
        adapter: HomeGuestWidgetAdapter
    ): BaseHomeGuestWidgetViewHolder<HomeWidget>(binding.root, adapter) {
        /**
         * Home rows have no actions, so clickListener is unused.
         */
        override fun bind(item: HomeWidget, clickListener: (HomeGuestWidgetEvent) -> Unit) {
            binding.item = item
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, adapter: HomeGuestWidgetAdapter): HomeWidgetViewHolder {
                val binding = HomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeWidgetViewHolder(binding, adapter)
            }
        }
    }
}
