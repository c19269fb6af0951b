/*
 * Lets DiffUtil match homes by id and redraw one only when equals reports a change, such as a
 * renamed home keeping its id.
 */
package fr.torvifen.iscssentinel.ui.dashboard.homelist

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.interaction.dashboard.DashboardHome

class DashboardHomeDiffCallback : DiffUtil.ItemCallback<DashboardHome>() {
    override fun areItemsTheSame(oldItem: DashboardHome, newItem: DashboardHome) = newItem.id == oldItem.id
    override fun areContentsTheSame(oldItem: DashboardHome, newItem: DashboardHome) = oldItem == newItem
}
