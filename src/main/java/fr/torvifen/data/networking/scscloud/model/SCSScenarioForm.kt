/*
 * Wraps one sceneId string, so equality and hashing depend on it alone.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSScenarioForm(
    val sceneId: String
)
