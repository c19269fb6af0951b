package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import androidx.recyclerview.widget.DiffUtil

class ModeSelectorDiffCallback<T>(
    private val itemsTheSame: (T, T) -> Boolean,
    private val contentsTheSame: (T, T) -> Boolean
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = itemsTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = contentsTheSame(oldItem, newItem)
}
