package fr.torvifen.iscssentinel.ui.pairing.finish

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType

class GateTypeDiffCallback : DiffUtil.ItemCallback<SmartGarageType>() {
    override fun areItemsTheSame(oldItem: SmartGarageType, newItem: SmartGarageType) = oldItem == newItem
    override fun areContentsTheSame(oldItem: SmartGarageType, newItem: SmartGarageType) = oldItem == newItem
}
