package fr.torvifen.iscssentinel.ui.device.tuyacamera.channel

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine

class ChannelDiffCallback : DiffUtil.ItemCallback<TuyaPlatine>() {

    override fun areItemsTheSame(oldItem: TuyaPlatine, newItem: TuyaPlatine): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TuyaPlatine, newItem: TuyaPlatine): Boolean {
        return oldItem == newItem
    }
}
