/*
 * Lists the pairing methods that SCSCloudPairingMode maps raw mode names onto.
 */
package fr.torvifen.data.networking.scscloud.model

enum class SCSCloudPairingModeType {
    TUYA_EZ,
    TUYA_QR,
    TUYA_BLE,
    TUYA_WIRED,
    TUYA_AP,
    TUYA_DEVICE_QR,
}
