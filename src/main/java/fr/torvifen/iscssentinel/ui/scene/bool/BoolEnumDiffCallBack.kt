package fr.torvifen.iscssentinel.ui.scene.bool

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

class BoolEnumDiffCallBack : DiffUtil.ItemCallback<ConditionValues>() {
    override fun areItemsTheSame(oldItem: ConditionValues, newItem: ConditionValues) = oldItem.value == newItem.value
    override fun areContentsTheSame(oldItem: ConditionValues, newItem: ConditionValues) = oldItem == newItem
}
