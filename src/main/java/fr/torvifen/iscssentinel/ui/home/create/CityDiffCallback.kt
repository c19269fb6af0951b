package fr.torvifen.iscssentinel.ui.home.create

import androidx.recyclerview.widget.DiffUtil

class CityDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(old: String, aNew: String) = aNew == old
    override fun areContentsTheSame(old: String, aNew: String) = old == aNew
}
