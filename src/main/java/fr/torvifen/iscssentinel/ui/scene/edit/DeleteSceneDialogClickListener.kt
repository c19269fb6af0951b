/*
 * Callback for confirming deletion of a dashboard scenario, given that scenario.
 */
package fr.torvifen.iscssentinel.ui.scene.edit

import fr.torvifen.domain.interaction.dashboard.DashboardScenario

interface DeleteSceneDialogClickListener {
    fun onDeleteClick(sceneInfo: DashboardScenario)
}
