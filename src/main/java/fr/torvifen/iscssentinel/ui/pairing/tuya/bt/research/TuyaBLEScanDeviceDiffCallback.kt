package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.TuyaBLEScanDevice

class TuyaBLEScanDeviceDiffCallback : DiffUtil.ItemCallback<TuyaBLEScanDevice>() {
    override fun areItemsTheSame(oldItem: TuyaBLEScanDevice, newItem: TuyaBLEScanDevice) = oldItem.uuid == newItem.uuid
    override fun areContentsTheSame(oldItem: TuyaBLEScanDevice, newItem: TuyaBLEScanDevice) = oldItem == newItem
}
