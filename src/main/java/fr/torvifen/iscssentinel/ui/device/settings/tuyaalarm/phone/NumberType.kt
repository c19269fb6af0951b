/*
 * Selects which alarm phone number editDeviceCode writes to.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone

enum class NumberType {
    CENTRAL, TO_CALL
}
