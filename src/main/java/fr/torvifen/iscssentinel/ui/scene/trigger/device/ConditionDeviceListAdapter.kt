/*
 * Fills a RecyclerView list with ConditionItemDetail rows and sends a row's item to the click
 * lambda when the row is tapped. The adapter holds an optional condition or action being edited
 * and passes both to each Holder when it binds a row. The Holder uses them to show the matching
 * rows in bold, and hides the chevron for RAW-typed properties.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.TriggerDeviceListItemBinding
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType

/**
 * A ListAdapter to set up and data bind views for ConditionDeviceList recycler views.
 */
class ConditionDeviceListAdapter(
    private val sceneConditionToEdit: SceneCondition? = null,
    private val sceneActionToEdit: SceneAction? = null,
    private val clickListener: (ConditionItemDetail) -> Unit
) : ListAdapter<ConditionItemDetail, ConditionDeviceListAdapter.Holder>(
    ConditionDeviceDiffCallback()
) {
    init {
        // Stable ids let RecyclerView keep track of rows by id across list updates. getItemId
        // supplies those ids.
        setHasStableIds(true)
    }

    // The ID for the item should not change as long as the item exists in the list.
    override fun getItemId(position: Int) = currentList[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = currentList[position]
        holder.bind(item, clickListener, sceneConditionToEdit, sceneActionToEdit)
    }

    /**
     * A class for holding data for each trigger item.
     */
    class Holder private constructor(private val binding: TriggerDeviceListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): Holder {
                val binding = TriggerDeviceListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                return Holder(binding)
            }
        }
        /**
         * Bind interface element to data.
         */
        fun bind(
            conditionDevice: ConditionItemDetail,
            clickListener: (ConditionItemDetail) -> Unit,
            sceneConditionToEdit: SceneCondition? = null,
            sceneActionToEdit: SceneAction? = null
        ) {
            // Rows use the book font by default. Either edit target can switch a row to bold.
            var fontId = R.font._gotham_book
            sceneConditionToEdit?.let {
                // Both sub-ids are compared as numbers, so they must be numeric strings. Otherwise
                // toLong throws here, outside the try block below.
                if (conditionDevice.entitySubId.toLong() == it.entitySubIds.toLong()) {
                    fontId = R.font._gotham_bold
                }
            }
            sceneActionToEdit?.let {
                // A row belongs to the edited action when its sub-id is one of the keys of the
                // action's executor properties.
                if (it.executorProperty.keys.contains(conditionDevice.entitySubId)) {
                    fontId = R.font._gotham_bold
                }
            }
            binding.sceneItemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, fontId)
            try {
                // Update UI items with data
                binding.sceneItemNameTextview.text = conditionDevice.name
                itemView.setOnClickListener { clickListener(conditionDevice) }
                // Make chevron invisible if property type is RAW
                if (conditionDevice.property.type == ScenarioPropertyType.RAW.value) {
                    // The chevron is set in both branches because recycled views keep their
                    // visibility from their last binding.
                    binding.chevronImageview.visibility = View.GONE
                }
                else {
                    binding.chevronImageview.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                // A failure here is printed and the row stays partly bound, for example with no
                // click listener set.
                print(ex)
            }
        }
    }
}
