/*
 * Shows a list of ConditionValues as selectable rows and marks the one whose value equals the
 * value passed in at construction. Items come from the list submitted to ListAdapter.
 * onCreateViewHolder inflates each row through Holder.from, and onBindViewHolder hands the item,
 * the click callback and the selected value to Holder.bind, which styles the row and forwards taps
 * to the callback.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.TriggerBoolListItemBinding
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

class SimpleInfoAdapter(
    private val sceneConditionValues: ConditionValues?,
    private val clickListener: (item: ConditionValues) -> Unit
) :
    ListAdapter<ConditionValues, SimpleInfoAdapter.Holder>(BoolEnumDiffCallBack()) {

    init {
        setHasStableIds(true)
    }

    /**
     * Ids come from the item's hashCode, so items that hash alike share an id, which stable ids
     * need to stay distinct across the list.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], clickListener, sceneConditionValues)
    }

    class Holder private constructor(private val binding: TriggerBoolListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both branches set icon, tint and typeface on every call because a recycled row would
         * otherwise keep the previous item's styling. With a null selection, only an item whose
         * value is also null is shown as checked.
         */
        fun bind(
            boolEnumListItem: ConditionValues,
            clickListener: (item: ConditionValues) -> Unit,
            sceneConditionValues: ConditionValues?
        ) {

            //Checked icon, primary color and bold text for the item matching the current condition value
            if (sceneConditionValues?.value == boolEnumListItem.value) {
                binding.stateImageView.setImageResource(R.drawable.ic_checked)
                // The tint is resolved against the row's theme; the unchecked branch uses the
                // platform black instead of the primary color.
                binding.stateImageView.setColorFilter(
                    ResourcesCompat.getColor(
                        binding.stateImageView.resources,
                        R.color.color_primary,
                        binding.stateImageView.context.theme
                    )
                )
                binding.title.typeface = ResourcesCompat.getFont(
                    this.itemView.context,
                    R.font._gotham_bold
                )
            } else {
                binding.stateImageView.setImageResource(R.drawable.ic_unchecked)
                binding.stateImageView.setColorFilter(
                    ResourcesCompat.getColor(
                        binding.stateImageView.resources,
                        android.R.color.black,
                        binding.stateImageView.context.theme
                    )
                )
                binding.title.typeface = ResourcesCompat.getFont(
                    this.itemView.context,
                    R.font._gotham_book
                )
            }

            //Data Binding
            binding.title.text = boolEnumListItem.function

            // Replaced on every bind so a tap reports the item this recycled row now shows.
            itemView.setOnClickListener {
                clickListener(boolEnumListItem)
            }
        }

        companion object {
            /**
             * Inflated with attachToRoot false because RecyclerView adds the row view to the
             * parent itself.
             */
            fun from(parent: ViewGroup): Holder {
                return Holder(
                    TriggerBoolListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

}
