/*
 * Names the two alarm codes the code settings screen can edit.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code

enum class CodeType {
    SMS_CODE,
    GOOGLE_CODE
}
