/*
 * Lets a list adapter diff Home lists, matching rows by id.
 */
package fr.torvifen.iscssentinel.ui.home.list

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.Home

class HomeDiffCallback : DiffUtil.ItemCallback<Home>() {
    override fun areItemsTheSame(oldItem: Home, newItem: Home) = newItem.id == oldItem.id
    /**
     * Content equality uses Home's equals, so only what it compares counts as changed.
     */
    override fun areContentsTheSame(oldItem: Home, newItem: Home) = oldItem == newItem
}
