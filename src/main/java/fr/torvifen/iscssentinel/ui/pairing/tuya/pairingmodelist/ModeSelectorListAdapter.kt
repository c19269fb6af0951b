package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.databinding.PairingModeListItemBinding

/**
 * Both diff callbacks default to ==, so items without value equality are compared by reference
 * unless other lambdas are given.
 */
class ModeSelectorListAdapter<T>(
    private val itemTextProvider: (T) -> String,
    private val clickListener: (T) -> Unit,
    areItemsTheSame: (T, T) -> Boolean = { a, b -> a == b },
    areContentsTheSame: (T, T) -> Boolean = { a, b -> a == b }
) : ListAdapter<T, ModeSelectorListAdapter.Holder<T>>(ModeSelectorDiffCallback(areItemsTheSame, areContentsTheSame)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        return holder.bind(currentList[position], itemTextProvider, clickListener)
    }

    class Holder<T> private constructor(private val binding: PairingModeListItemBinding): RecyclerView.ViewHolder(binding.root) {

        /** Fill in the binding and listener
         * @param item The item to display in this view holder.
         * @param itemTextProvider The closure to provide the text for the view holder.
         * @param clickListener The listener to call when the row is tapped.
       */
        fun bind(item: T, itemTextProvider: (T) -> String, clickListener: (T) -> Unit) {
            // Labels are always shown uppercased, whatever case the provider returns.
            binding.name = itemTextProvider(item).uppercase()
            // Reset on every bind so a recycled row reports the item it now shows.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }

        companion object {
            fun <T> from(parent: ViewGroup): Holder<T> {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row itself.
                return Holder(PairingModeListItemBinding.inflate(layoutInflater, parent, false))
            }
        }
    }
}
