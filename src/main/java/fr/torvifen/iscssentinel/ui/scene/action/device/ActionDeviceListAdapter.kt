/*
 * Shows a device's data points as rows in a RecyclerView list, each row displaying a function name
 * and reporting taps through a callback. The adapter passes the optional condition or action being
 * edited into each Holder's bind. A row is drawn in bold when its first data point matches that
 * condition or action. Holder.from inflates the row layout. Stable ids come from each item's
 * hashCode.
 */
package fr.torvifen.iscssentinel.ui.scene.action.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.TriggerDeviceListItemBinding
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType

class ActionDeviceListAdapter(
    private val sceneConditionToEdit: SceneCondition? = null,
    private val sceneActionToEdit: SceneAction? = null,
    private val clickListener: (ActionDeviceDataPointList) -> Unit
) :
    ListAdapter<ActionDeviceDataPointList, ActionDeviceListAdapter.Holder>(ActionDeviceDiffCallBack()) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id follows the item's hashCode, so equal-hashing items share an id and an item whose
     * hashCode changes gets a new id.
     */
    override fun getItemId(position: Int) = currentList[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder.from(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, sceneConditionToEdit, sceneActionToEdit)
    }

    class Holder private constructor(private val binding: TriggerDeviceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            conditionDevice: ActionDeviceDataPointList,
            clickListener: (ActionDeviceDataPointList) -> Unit,
            sceneConditionToEdit: SceneCondition? = null,
            sceneActionToEdit: SceneAction? = null
        ) {
            // Rows start in the regular font and become bold if either check below matches; a
            // match in both checks still just gives bold.
            var fontType = R.font._gotham_book

            if (sceneConditionToEdit != null) {
                // This assumes dataPoints is non-empty and its first element is an
                // ActionDeviceDataPointDetail, since this check is outside the try. A match means
                // that dpId equals entitySubIds once both are converted to Long.
                if((conditionDevice.dataPoints[0] as ActionDeviceDataPointDetail).dpId.toLong() == sceneConditionToEdit.entitySubIds.toLong()){
                    fontType = R.font._gotham_bold
                }
            }

            if (sceneActionToEdit != null) {
                // An action matches when the dpId, as a string, is one of the keys of
                // executorProperty.
                if(sceneActionToEdit.executorProperty.keys.contains((conditionDevice.dataPoints[0] as ActionDeviceDataPointDetail).dpId.toString())){
                    fontType = R.font._gotham_bold
                }
            }

            // The typeface is set before the try block, so it is applied even if a later step
            // throws.
            binding.sceneItemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, fontType)

            // Any exception from setting the text, the click listener or the chevron is printed
            // and swallowed. The rest of that row's setup is then skipped.
            try {
                binding.sceneItemNameTextview.text = conditionDevice.functionName
                itemView.setOnClickListener { clickListener(conditionDevice) }

                // Rows with the RAW property hide the chevron and all other rows show it. Both
                // branches set visibility because recycled holders keep their previous state.
                if((conditionDevice.dataPoints[0] as ActionDeviceDataPointDetail).dpProperty == ScenarioPropertyType.RAW.value){
                    binding.chevronImageview.visibility = View.GONE
                }else{
                    binding.chevronImageview.visibility = View.VISIBLE
                }


            } catch (e: Exception) {
                print(e)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                // Inflates with attachToRoot set to false because the RecyclerView attaches the
                // row itself.
                return Holder(TriggerDeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
