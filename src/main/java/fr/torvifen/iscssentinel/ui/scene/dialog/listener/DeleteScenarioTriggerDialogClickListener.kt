/*
 * Callback for confirming deletion of a scenario condition, given that condition.
 */
package fr.torvifen.iscssentinel.ui.scene.dialog.listener

import com.calverex.smart.scene.model.condition.SceneCondition

interface DeleteScenarioTriggerDialogClickListener {
    fun onDeleteClick(condition: SceneCondition)
}
