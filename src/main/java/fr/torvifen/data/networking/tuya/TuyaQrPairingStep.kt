/*
 * The three outcomes of QR pairing: a created QR message, an error with its ApiError, or the
 * paired device's bean.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.bean.DeviceBean

import fr.torvifen.domain.model.ApiError

sealed class TuyaQrPairingStep {
    data class QrCreated(val qrMessage: String) : TuyaQrPairingStep()
    data class PairingError(val error: ApiError) : TuyaQrPairingStep()
    data class PairingSuccess(val deviceBean: DeviceBean) : TuyaQrPairingStep()
}
