package fr.torvifen.iscssentinel.ui.group

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.Device

class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areItemsTheSame(oldItem: Device, newItem: Device) = newItem.sid == oldItem.sid
    override fun areContentsTheSame(oldItem: Device, newItem: Device) = oldItem == newItem
}
