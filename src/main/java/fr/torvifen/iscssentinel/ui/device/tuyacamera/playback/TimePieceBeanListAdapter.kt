package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import fr.torvifen.iscssentinel.databinding.TimePieceListItemBinding

class TimePieceBeanListAdapter(
    private val onTimePieceBeanSelected: (TimePieceBean) -> Unit
) : ListAdapter<TimePieceBean, TimePieceBeanListAdapter.Holder>(
    TimePieceBeanDiffCallback()
) {

    init {
        // Row ids come from startTimeInMillisecond, so two pieces starting in the same millisecond
        // would share an id.
        setHasStableIds(true)
    }

    var selectedTimePieceBean: TimePieceBean? = null
        set(value) {
            field = value
            // Every row is rebound because the old and new selected rows are not looked up.
            notifyDataSetChanged()
        }

    /**
     * Must return an id from the bean, not the position, to match setHasStableIds(true).
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].startTimeInMillisecond
    }

    /**
     * Called when RecyclerView needs a new [Holder] of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [Holder.itemView] to reflect the item at the given
     * position.
     * <p>
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [Holder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     * <p>
     * Override [onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val timePieceBean = currentList[position]
        holder.bind(
            timePieceBean = timePieceBean,
            isSelected = selectedTimePieceBean?.startTime == timePieceBean.startTime,
            onTimePieceBeanSelected = onTimePieceBeanSelected
        )
    }

    fun getSelectedPosition(): Int {
        // Gives -1 when the selection is null or no element equals it.
        return currentList.indexOf(selectedTimePieceBean)
    }

    /**
     * The private constructor forces creation through from(), which inflates the item layout.
     */
    class Holder private constructor(private val binding: TimePieceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            timePieceBean: TimePieceBean,
            isSelected: Boolean,
            onTimePieceBeanSelected: (TimePieceBean) -> Unit
        ) {
            binding.item = timePieceBean
            binding.selected = isSelected
            // Set again on every bind, so a recycled holder reports the bean it is showing now and
            // not the one it showed before.
            itemView.setOnClickListener {
                onTimePieceBeanSelected.invoke(timePieceBean)
            }
        }

        companion object {

            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches item views itself.
                val binding = TimePieceListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
