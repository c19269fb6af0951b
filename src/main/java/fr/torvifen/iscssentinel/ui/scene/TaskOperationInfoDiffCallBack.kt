package fr.torvifen.iscssentinel.ui.scene

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.action.SceneAction

class TaskOperationInfoDiffCallBack : DiffUtil.ItemCallback<SceneAction>() {
    override fun areItemsTheSame(oldItem: SceneAction, newItem: SceneAction) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SceneAction, newItem: SceneAction) = oldItem == newItem
}
