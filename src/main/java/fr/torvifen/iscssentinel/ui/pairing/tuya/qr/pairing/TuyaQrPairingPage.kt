/*
 * Pages of the QR pairing flow: SHOW_QR first, then LOADING.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

enum class TuyaQrPairingPage {
    SHOW_QR, LOADING
}
