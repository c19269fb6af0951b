package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

/**
 * Exhaustive when: adding a resolution requires a new code here.
 */
fun TuyaCameraResolution.toTuyaResolution() = when(this) {
    TuyaCameraResolution.SD -> 2
    TuyaCameraResolution.HD -> 4
}
