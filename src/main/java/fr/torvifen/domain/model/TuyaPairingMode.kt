/*
 * Models the Tuya pairing modes as a closed set of six PairingMode variants. Each variant holds a
 * resource list, a priority flag, a display string resource and a PairingModeInt tag that defaults
 * to its own mode. Callers pass in the resource list and priority, then read image URLs through
 * accessors that each look up one PairingModeResourceKey with the inherited getResources. Because
 * the class is sealed, a when over TuyaPairingMode can cover every variant without an else branch.
 */
package fr.torvifen.domain.model

import fr.torvifen.domain.R

/**
 * Variants are data classes, so equals and copy include resources and priority as well as the
 * defaulted fields, and copy can give a variant another mode's stringRes or pairingModeInt.
 */
sealed class TuyaPairingMode: PairingMode() {

    // EZ
    data class EZPairing(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_ez,
        override val pairingModeInt: PairingModeInt = PairingModeInt.EZ_PAIRING
    ): TuyaPairingMode() {
        /**
         * Each accessor returns pictureUrl from whatever getResources gives back for one key; what
         * happens when that key is missing or repeated in resources is decided in getResources.
         */
        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
        fun getLEDPictureUrl() = getResources(PairingModeResourceKey.LED).pictureUrl
    }

    // QR Code Tuya
    data class QRCode(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_qr_code,
        override val pairingModeInt: PairingModeInt = PairingModeInt.QR_CODE
    ): TuyaPairingMode() {
        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
    }

    // Device QR Code
    data class DeviceQRCode(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_qr_code,
        override val pairingModeInt: PairingModeInt = PairingModeInt.DEVICE_QR_CODE
    ): TuyaPairingMode() {
        /**
         * This shares its string resource with QRCode, so only pairingModeInt (DEVICE_QR_CODE
         * versus QR_CODE) or the class type tells the two apart.
         */
        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
    }

    // AP
    data class APPairing(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_ap,
        override val pairingModeInt: PairingModeInt = PairingModeInt.AP_PAIRING
        ): TuyaPairingMode() {

        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
        fun getLEDPictureUrl() = getResources(PairingModeResourceKey.LED).pictureUrl
    }

    // BLE
    data class BLEPairing(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_bluetooth,
        override val pairingModeInt: PairingModeInt = PairingModeInt.BT_PAIRING
        ): TuyaPairingMode() {

        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
        /**
         * The back picture is stored under PICTURE_STEP_2, the same key WiredPairing uses for its
         * second step.
         */
        fun getBackPictureUrl() = getResources(PairingModeResourceKey.PICTURE_STEP_2).pictureUrl
        fun getLEDPictureUrl() = getResources(PairingModeResourceKey.LED).pictureUrl
    }

    // Wired
    data class WiredPairing(
        override val resources: List<PairingModeResource>,
        override val priority: Boolean,
        override val stringRes: Int = R.string.pairing_mode_tuya_wired,
        override val pairingModeInt: PairingModeInt = PairingModeInt.WIRED_PAIRING
    ): TuyaPairingMode() {
        fun getPictureUrl() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
        /**
         * Steps 2 to 6 each read their own PICTURE_STEP_n key, while step 1 reads the plain
         * PICTURE key through getPictureUrl.
         */
        fun getPictureStep2Url() = getResources(PairingModeResourceKey.PICTURE_STEP_2).pictureUrl
        fun getPictureStep3Url() = getResources(PairingModeResourceKey.PICTURE_STEP_3).pictureUrl
        fun getPictureStep4Url() = getResources(PairingModeResourceKey.PICTURE_STEP_4).pictureUrl
        fun getPictureStep5Url() = getResources(PairingModeResourceKey.PICTURE_STEP_5).pictureUrl
        fun getPictureStep6Url() = getResources(PairingModeResourceKey.PICTURE_STEP_6).pictureUrl
    }
}
