/*
 * Shows a scene's actions as a RecyclerView list with stable ids, using the same bind path as the
 * condition list but without any connector between rows. onBindViewHolder gives Holder.bind the
 * item, both click callbacks and the two use cases. The getExpression extension turns these into
 * row text. Drag moves are only reported to dragAndDropListener.
 */
package fr.torvifen.iscssentinel.ui.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.action.SceneAction
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.iscssentinel.databinding.OperationListItemBinding
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getExpression
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperAdapter

class SimpleOperationAdapter(
    private val getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase,
    private val createSceneUseCase: CreateSceneUseCase,
    private val deleteClickListener: (SceneAction) -> Unit,
    private val clickListener: (SceneAction) -> Unit,
    private val dragAndDropListener: (Int, Int) -> Unit = { _, _ -> }
) : ListAdapter<SceneAction, SimpleOperationAdapter.Holder>(TaskOperationInfoDiffCallBack()),
    ItemTouchHelperAdapter {

    init {
        // This is set in init because RecyclerView rejects the change once the adapter has
        // observers.
        setHasStableIds(true)
    }

    // The id comes from the action's hashCode, so actions with equal hashes share an id.
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    class Holder private constructor(
        private val binding: OperationListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            operationInfo: SceneAction,
            deleteClickListener: (SceneAction) -> Unit,
            clickListener: (SceneAction) -> Unit,
            createSceneUseCase: CreateSceneUseCase,
            getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase
        ) {
            // The expression is recomputed on each bind and provides the value text and the
            // optional device name.
            val expression = operationInfo.getExpression(binding.root.context,
                createSceneUseCase, getDeviceNameBySidUseCase)
            binding.sceneItemValueTextview.text = expression.getSpannableText(
                binding.root.context)

            // The title is hidden before the optional name is applied, so a recycled row never
            // keeps a previous action's device name.
            binding.sceneItemTitleTextview.visibility = View.GONE
            expression.deviceName?.let {
                binding.sceneItemTitleTextview.visibility = View.VISIBLE
                binding.sceneItemTitleTextview.text = it
            }

            // Both listeners are reset on every bind and capture the action now shown in this row.
            binding.remove.setOnClickListener {
                deleteClickListener(operationInfo)
            }
            // The root view is the holder's itemView, so tapping anywhere outside the remove
            // button reports the action.
            binding.root.setOnClickListener {
                clickListener(operationInfo)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = OperationListItemBinding.inflate(layoutInflater,
                    parent,
                    false)
                return Holder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder.from(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        return holder.bind(
            getItem(position),
            deleteClickListener,
            clickListener,
            createSceneUseCase,
            getDeviceNameBySidUseCase
        )
    }

    // The positions are passed on unchanged. The displayed order changes only when a reordered
    // list is submitted.
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        dragAndDropListener(fromPosition, toPosition)
    }
}
