/*
 * Sealed set of pairing steps; each carries a device id except PairingError, which carries an
 * ApiError.
 */
package fr.torvifen.domain.repository

import fr.torvifen.domain.model.ApiError

sealed class PairingStep {
    data class DeviceBindSuccess(val deviceId: String) : PairingStep()
    data class DeviceFound(val deviceId: String) : PairingStep()
    data class PairingError(val error: ApiError) : PairingStep()
    data class PairingSuccess(val deviceId: String) : PairingStep()
}
