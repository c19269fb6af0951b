package fr.torvifen.iscssentinel.ui.scene.trigger.place

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean

class TriggerPlaceDiffCallback : DiffUtil.ItemCallback<ConditionListBean>() {
    override fun areItemsTheSame(oldItem: ConditionListBean, newItem: ConditionListBean) = oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: ConditionListBean, newItem: ConditionListBean) = oldItem == newItem
}
