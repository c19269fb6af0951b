/*
 * Shows a scene's conditions as a RecyclerView list that ListAdapter diffs and that keeps stable
 * ids. onBindViewHolder hands Holder.bind the item, both click callbacks, the whole current list,
 * the row position and the adapter-wide multipleCondition flag. The getExpression extension builds
 * each row's text from the two use cases. Drag moves are forwarded as position pairs to
 * dragAndDropListener instead of being applied here.
 */
package fr.torvifen.iscssentinel.ui.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ConditionListItemBinding
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getExpression
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperAdapter

class SimpleConditionAdapter(
    private val getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase,
    private val createSceneUseCase: CreateSceneUseCase,
    private val deleteClickListener: (SceneCondition) -> Unit,
    private val clickListener: (SceneCondition) -> Unit,
    private val dragAndDropListener: (Int, Int) -> Unit = { _, _ -> }
) : ListAdapter<SceneCondition, SimpleConditionAdapter.Holder>(SceneConditionInfoDiffCallBack()),
    ItemTouchHelperAdapter {

    init {
        // This must run before the adapter is attached, because RecyclerView refuses to change the
        // flag once the adapter has observers.
        setHasStableIds(true)
    }

    // The id is the item's hashCode widened to Long, so two items with equal hashes share an id.
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    class Holder private constructor(
        private val binding: ConditionListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            conditionInfo: SceneCondition,
            deleteClickListener: (SceneCondition) -> Unit,
            clickListener: (SceneCondition) -> Unit,
            currentList: List<SceneCondition>,
            position: Int,
            multipleCondition: Boolean,
            createSceneUseCase: CreateSceneUseCase,
            getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase
        ) {
            // The expression is rebuilt on every bind and supplies both the styled value text and
            // the optional device name.
            val expression = conditionInfo.getExpression(binding.root.context,
                createSceneUseCase, getDeviceNameBySidUseCase)
            binding.sceneItemValueTextview.text = expression.getSpannableText(
                binding.root.context)

            // The title is hidden first because holders are recycled. Without this, a row with no
            // device name would keep the previous item's title.
            binding.sceneItemTitleTextview.visibility = View.GONE
            expression.deviceName?.let {
                binding.sceneItemTitleTextview.visibility = View.VISIBLE
                binding.sceneItemTitleTextview.text = it
            }

            // Each bind replaces both listeners, so they report the condition currently shown.
            binding.remove.setOnClickListener {
                deleteClickListener(conditionInfo)
            }
            itemView.setOnClickListener {
                clickListener(conditionInfo)
            }
            // The connector sits between rows, so the last row hides it. With three conditions,
            // rows 0 and 1 show it and row 2 does not. A single condition shows none.
            if (position == currentList.size - 1 || position == 0 && currentList.size == 1) {
                binding.conditionTypeTextView.visibility = View.GONE
            } else {
                binding.conditionTypeTextView.visibility = View.VISIBLE
            }
            // When true, the label reads AND in the primary colour. When false, it reads OR in
            // gray. The same colour also goes to both separators.
            if (multipleCondition) {
                binding.conditionTypeTextView.text =
                    binding.root.context.getString(R.string.create_scenario_condition_and)
                val color = ContextCompat.getColor(binding.root.context,
                    R.color.color_primary)
                binding.conditionTypeTextView.setTextColor(color)
                binding.separator1.setBackgroundColor(color)
                binding.separator2.setBackgroundColor(color)
            } else {
                binding.conditionTypeTextView.text =
                    binding.root.context.getString(R.string.create_scenario_condition_or)
                val color = ContextCompat.getColor(binding.root.context, R.color.scs_gray)
                binding.conditionTypeTextView.setTextColor(color)
                binding.separator1.setBackgroundColor(color)
                binding.separator2.setBackgroundColor(color)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ConditionListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }

    // This flag is read only when a row is bound. Assigning it triggers no rebind here, so visible
    // rows keep their old connector until they are rebound.
    var multipleCondition: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder.from(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        return holder.bind(
            getItem(position),
            deleteClickListener,
            clickListener,
            currentList,
            position,
            multipleCondition,
            createSceneUseCase,
            getDeviceNameBySidUseCase
        )
    }

    // This only forwards the positions. ListAdapter's list changes only through submitList, so the
    // rows keep their order until a reordered list is submitted.
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        dragAndDropListener(fromPosition, toPosition)
    }
}
