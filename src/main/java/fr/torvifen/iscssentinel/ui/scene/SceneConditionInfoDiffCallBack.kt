package fr.torvifen.iscssentinel.ui.scene

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.SceneCondition

class SceneConditionInfoDiffCallBack : DiffUtil.ItemCallback<SceneCondition>() {
    override fun areItemsTheSame(oldItem: SceneCondition, newItem: SceneCondition) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SceneCondition, newItem: SceneCondition) = oldItem == newItem
}
