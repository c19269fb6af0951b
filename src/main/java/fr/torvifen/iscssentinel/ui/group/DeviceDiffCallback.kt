package fr.torvifen.iscssentinel.ui.group

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.Device

class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areItemsTheSame(old: Device, aNew: Device) = aNew.sid == old.sid
    override fun areContentsTheSame(old: Device, aNew: Device) = old == aNew
}
