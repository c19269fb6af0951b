/*
 * Enumerates the two pairing types, ITHINK and TUYA, for cloud pairing.
 */
package fr.torvifen.data.networking.scscloud.model

enum class SCSCloudPairingType {
    ITHINK,
    TUYA;
}
