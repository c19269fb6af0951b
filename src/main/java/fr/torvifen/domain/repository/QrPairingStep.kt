/*
 * Sealed QR pairing states: a created QR message, a success with device id, or an ApiError
 * failure.
 */
package fr.torvifen.domain.repository

import fr.torvifen.domain.model.ApiError

sealed class QrPairingStep {
    data class PairingError(val error: ApiError) : QrPairingStep()
    data class PairingSuccess(val deviceId: String) : QrPairingStep()
    data class QrCreated(val qrMessage: String) : QrPairingStep()
}
