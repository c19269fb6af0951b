package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.PairingMode

class PairingModeDiffCallback : DiffUtil.ItemCallback<PairingMode>() {
    override fun areItemsTheSame(oldItem: PairingMode, newItem: PairingMode) = oldItem.pairingModeInt == newItem.pairingModeInt
    override fun areContentsTheSame(oldItem: PairingMode, newItem: PairingMode) = oldItem == newItem
}
