package fr.torvifen.iscssentinel.ui.pairing.finish

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.Group

class GroupDiffCallback : DiffUtil.ItemCallback<Group>() {
    override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.sid == newItem.sid
    override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
}
