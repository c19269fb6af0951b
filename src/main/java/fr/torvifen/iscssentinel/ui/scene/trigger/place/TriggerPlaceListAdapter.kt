/*
 * Shows condition rows in a RecyclerView, comparing items with TriggerPlaceDiffCallback and taking
 * each stable id from the item's hash code. Each row shows the condition name. The name is drawn
 * in bold when the row's type equals the entity sub ids of the condition being edited, and in the
 * book weight otherwise. Tapping a row hands its condition to the click listener.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.TriggerDeviceListItemBinding

class TriggerPlaceListAdapter(
    private val sceneConditionToEdit: SceneCondition?,
    private val clickListener: (condition: ConditionListBean) -> Unit,
) : ListAdapter<ConditionListBean, TriggerPlaceListAdapter.Holder>(TriggerPlaceDiffCallback()) {
    init {
        setHasStableIds(true)
    }

    /**
     * The hash code is widened to Long because setHasStableIds(true) requires an id for every
     * position.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.from(parent)
    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.bind(getItem(position), clickListener, sceneConditionToEdit)

    class Holder private constructor(private val binding: TriggerDeviceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            conditionDevice: ConditionListBean,
            clickListener: (conditionDevice: ConditionListBean) -> Unit,
            sceneConditionToEdit: SceneCondition?,
        ) {
            // With no condition being edited, the ?. call yields null. The row then gets the book
            // font, unless the bean's own type is also null.
            if (conditionDevice.type == sceneConditionToEdit?.entitySubIds) {
                binding.sceneItemNameTextview.typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font._gotham_bold)
            } else {
                binding.sceneItemNameTextview.typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font._gotham_book)
            }
            binding.sceneItemNameTextview.text = conditionDevice.name
            // The listener is set again on every bind, so a recycled row reports the condition it
            // currently shows.
            binding.root.setOnClickListener { clickListener(conditionDevice) }
        }

        companion object {
            /**
             * The row is inflated without attaching to the parent, because RecyclerView attaches
             * it itself.
             */
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TriggerDeviceListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
