package fr.torvifen.iscssentinel.ui.dashboard.homelist

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.interaction.dashboard.DashboardHome

class DashboardHomeDiffCallback : DiffUtil.ItemCallback<DashboardHome>() {
    override fun areItemsTheSame(old: DashboardHome, aNew: DashboardHome) = aNew.id == old.id
    override fun areContentsTheSame(old: DashboardHome, aNew: DashboardHome) = old == aNew
}
