package fr.torvifen.iscssentinel.ui.manuals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.iscssentinel.databinding.ProductListItemBinding

/**
 * ProductManualListAdapter
 *
 * @param clickListener Function to call on a click
 */
class ProductManualListAdapter(
    private val clickListener: (String) -> Unit
) : ListAdapter<ProductManual, ProductManualListAdapter.Holder>(ProductManualDiffCallback()) {

    init {
        // Ids come from productId's hashCode. A product keeps the same id across list updates,
        // which lets RecyclerView match its views.
        setHasStableIds(true)
    }

    /**
     * Get stable id by hash code
     *
     * @param position  position in the list
     * @return hash code in Long
     */
    override fun getItemId(position: Int): Long = getItem(position).productId.hashCode().toLong()

    /**
     * On create view holder
     *
     * @param parent    parent view
     * @param viewType  item type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.from(parent)

    /**
     * On bind view holder
     *
     * @param holder    holder view
     * @param position  position in the list
     */
    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.bind(currentList[position], clickListener)

    /**
     * Holder
     *
     * @param binding   view items
     */
    class Holder private constructor(private val binding: ProductListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProductManual, clickListener: (String) -> Unit) {
            binding.item = item
            // Passes the raw manualUrl, even when it is empty. The listener decides what an empty
            // URL means.
            itemView.setOnClickListener { clickListener(item.manualUrl) }
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView attaches item views itself. The parent is
             * still passed so its layout params apply.
             */
            fun from(parent: ViewGroup) = Holder(
                ProductListItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

}
