/*
 * Tells RecyclerView's list differ which dashboard widgets are the same item and whether their
 * content changed, so only changed cells are rebound or animated. Identity is the widget sid
 * alone. Content is compared with equals, but only when the old and new items are the same widget
 * kind. The callback holds no state.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget

class DashboardWidgetDiffCallback : DiffUtil.ItemCallback<DashboardWidget>() {
    /**
     * Matching sids mark the same item even if its kind changed; areContentsTheSame then reports a
     * change.
     */
    override fun areItemsTheSame(oldItem: DashboardWidget, newItem: DashboardWidget) = newItem.sid == oldItem.sid
    override fun areContentsTheSame(oldItem: DashboardWidget, newItem: DashboardWidget): Boolean {
        // Each branch checks that newItem has the old item's kind before calling equals, so a
        // widget whose kind changed under the same sid returns false and is rebound. The when has
        // no else branch, so every new DashboardWidget subtype must be added here.
        return when (oldItem) {
            is DashboardCamera -> {
                if (newItem is DashboardCamera)
                    oldItem == newItem
                else
                    false
            }
            is DashboardSwitch -> {
                if (newItem is DashboardSwitch)
                    oldItem == newItem
                else
                    false
            }
            is DashboardScenario -> {
                if (newItem is DashboardScenario)
                    oldItem == newItem
                else
                    false
            }
            is DashboardGroup -> {
                if (newItem is DashboardGroup)
                    oldItem == newItem
                else
                    false
            }
            is DashboardStripSwitch -> {
                if (newItem is DashboardStripSwitch)
                    oldItem == newItem
                else
                    false
            }
            is DashboardAlarm -> {
                if (newItem is DashboardAlarm)
                    oldItem == newItem
                else
                    false
            }
            is DashboardSmartGarage -> {
                if (newItem is DashboardSmartGarage)
                    oldItem == newItem
                else
                    false
            }
        }
    }
}
