/*
 * Lists pairing modes; each one except DEFAULT is linked to a PairingMode subclass.
 */
package fr.torvifen.domain.model

enum class PairingModeInt(val cls : Class<out PairingMode>? = null) {
    /**
     * DEFAULT has no class, so its cls is null and callers must handle that.
     */
    DEFAULT,
    EZ_PAIRING(TuyaPairingMode.EZPairing::class.java),
    QR_CODE(TuyaPairingMode.QRCode::class.java),
    BT_PAIRING(TuyaPairingMode.BLEPairing::class.java),
    WIRED_PAIRING(TuyaPairingMode.WiredPairing::class.java),
    AP_PAIRING(TuyaPairingMode.APPairing::class.java),
    DEVICE_QR_CODE(TuyaPairingMode.DeviceQRCode::class.java)
}
