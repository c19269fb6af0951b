/*
 * Declares starting a wired pairing for a product id as a stream of pairing steps, and cancelling
 * it.
 */
package fr.torvifen.domain.interaction.pairing.tuya.wired

import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow

interface TuyaWiredPairingUseCase {
    fun pairDevice(productId: String): Flow<PairingStep>
    fun cancelPairing()
}
