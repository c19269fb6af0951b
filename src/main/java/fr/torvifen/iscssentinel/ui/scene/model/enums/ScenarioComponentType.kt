/*
 * Distinguishes whether a scenario component is a trigger or an action.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ScenarioComponentType {
    TRIGGER,
    ACTION
}
