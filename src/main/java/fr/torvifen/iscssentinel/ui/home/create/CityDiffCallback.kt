package fr.torvifen.iscssentinel.ui.home.create

import androidx.recyclerview.widget.DiffUtil

class CityDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = newItem == oldItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
