/*
 * Maps integer entity type codes to entries. The codes have gaps, so lookup compares the stored
 * code rather than the ordinal.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class EntityType(val type: Int) {
    AutoTypeDevice(1),
    AutoTypeWhether(3),
    AutoTypeTimer(6),
    AutoTypePir(7),
    AutoTypeFaceRecognition(9),
    AutoTypeGeofence(10),
    AutoTypeLockMemberGoHome(11),
    AutoTypeConditionCalculate(13),
    AutoTypeSunsetriseTimer(16),
    AutoTypeManual(99);

    companion object {
        fun fromValue(type: Int): EntityType {
            // An unknown code such as 2 yields AutoTypeDevice.
            return entries.find { it.type == type } ?: AutoTypeDevice
        }
    }
}
