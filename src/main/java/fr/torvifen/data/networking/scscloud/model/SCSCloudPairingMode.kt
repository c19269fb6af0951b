/*
 * Holds one pairing mode's raw name, its resources and a priority flag, and derives modeType from
 * the name. Because modeType is declared in the body, equals, hashCode, copy and toString use only
 * the three constructor values.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudPairingMode(
    private val name: String,
    val resources: List<SCSCloudPairingModeResource>,
    val priority: Boolean
) {
    /**
     * Matching is exact and case-sensitive, so "ez" or any unlisted name falls back to TUYA_EZ,
     * the same result as "EZ".
     */
    val modeType: SCSCloudPairingModeType = when (name) {
        "NETWORK" -> SCSCloudPairingModeType.TUYA_WIRED
        "AP" -> SCSCloudPairingModeType.TUYA_AP
        "EZ" -> SCSCloudPairingModeType.TUYA_EZ
        "DEVICE_QR_CODE" -> SCSCloudPairingModeType.TUYA_DEVICE_QR
        "BLUETOOTH" -> SCSCloudPairingModeType.TUYA_BLE
        "QR_CODE" -> SCSCloudPairingModeType.TUYA_QR

        else -> SCSCloudPairingModeType.TUYA_EZ
    }

    // Raw pairing mode name as sent by the cloud
    fun getname(): String = name
}
