package fr.torvifen.domain.interaction.device.tuyasocket

import fr.torvifen.domain.model.Result

/**
 * Use case permettant d'ajouter un enregistrement de consommation d'un appareil.
 */
interface AddElectUseCase {
    /**
     * Enregistre un relevé de consommation électrique.
     *
     * @param value Valeur de la consommation
     * @param deviceId ID de l'appareil
     * @return Résultat de l'opération
     */
    suspend fun addElect(value: Int, deviceId: String): Result<Unit>
}
