/*
 * Callback for confirming deletion of a scenario action, given that action.
 */
package fr.torvifen.iscssentinel.ui.scene.dialog.listener

import com.calverex.smart.scene.model.action.SceneAction

interface DeleteScenarioActionDialogClickListener {
    fun onDeleteClick(conditionInfo: SceneAction)
}
