package fr.torvifen.data.networking.tuya.model

/**
 * Modèle (Model) des réponses nécessaires pour extraire l'adresse du module
 */
data class DeviceInfoBean(
    val ip: String,
    val mac: String,
    val verSw: String,
    val productId: String
)
