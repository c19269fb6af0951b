/*
 * Identifies a scene by id, with a picture URL that may be null.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudScenario(
    val sceneId: String,
    val pictureUrl: String?
)
