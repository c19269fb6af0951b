package fr.torvifen.domain.interaction.device.tuyasocket

import fr.torvifen.domain.model.Result

/**
 * Use case permettant de gérer les minuteurs (compte à rebours) d'une prise connectée.
 */
interface TuyaSocketCountdownUseCase {
    /**
     * Programme un compte à rebours sur l'appareil.
     *
     * @param temps Durée du compte à rebours
     * @param deviceId ID de l'appareil
     * @return Résultat de l'opération
     */
    suspend fun createDpTime(temps: Int, deviceId: String): Result<Unit>
}
