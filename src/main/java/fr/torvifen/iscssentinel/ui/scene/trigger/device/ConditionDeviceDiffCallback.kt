package fr.torvifen.iscssentinel.ui.scene.trigger.device

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.ConditionItemDetail

class ConditionDeviceDiffCallback : DiffUtil.ItemCallback<ConditionItemDetail>() {
    override fun areItemsTheSame(oldItem: ConditionItemDetail, newItem: ConditionItemDetail) = oldItem.entitySubId == newItem.entitySubId
    override fun areContentsTheSame(oldItem: ConditionItemDetail, newItem: ConditionItemDetail) = oldItem == newItem
}
