/*
 * Sends a Firebase Analytics event when a pairing attempt succeeds, times out or fails. Each
 * public method picks an event name from the pairing mode and outcome. It then attaches a bundle
 * from getBundle that carries the product's id. The FirebaseAnalytics instance is fetched once at
 * construction and shared by every call, and no other state is kept.
 */
package fr.torvifen.iscssentinel.ui.pairing.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.ProductReference

class PairingEventLoggerImpl(context: Context) : PairingEventLogger {
    /**
     * The instance is obtained from the given context and reused for every logged event.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun logSuccess(pairingModeInt: PairingModeInt, productReference: ProductReference) {
        val eventName = when (pairingModeInt) {
            // DEFAULT and EZ_PAIRING map to the same event, so analytics cannot tell them apart.
            // This when is an expression with no else branch, so it must cover every
            // PairingModeInt case. A new mode will not compile until all three methods map it.
            PairingModeInt.DEFAULT, PairingModeInt.EZ_PAIRING -> EZ_PAIRING_SUCCESS
            PairingModeInt.QR_CODE -> QR_PAIRING_SUCCESS
            PairingModeInt.BT_PAIRING -> BLE_PAIRING_SUCCESS
            PairingModeInt.WIRED_PAIRING -> WIRED_PAIRING_SUCCESS
            PairingModeInt.AP_PAIRING -> AP_PAIRING_SUCCESS
            PairingModeInt.DEVICE_QR_CODE -> DEVICE_QR_PAIRING_SUCCESS
        }

        analytics.logEvent(eventName, getBundle(productReference))
    }

    override fun logTimeout(pairingModeInt: PairingModeInt, productReference: ProductReference) {
        val eventName = when (pairingModeInt) {
            // Same mode-to-prefix mapping as logSuccess, with the timeout suffix on each event
            // name.
            PairingModeInt.DEFAULT, PairingModeInt.EZ_PAIRING -> EZ_PAIRING_TIMEOUT
            PairingModeInt.QR_CODE -> QR_PAIRING_TIMEOUT
            PairingModeInt.BT_PAIRING -> BLE_PAIRING_TIMEOUT
            PairingModeInt.WIRED_PAIRING -> WIRED_PAIRING_TIMEOUT
            PairingModeInt.AP_PAIRING -> AP_PAIRING_TIMEOUT
            PairingModeInt.DEVICE_QR_CODE -> DEVICE_QR_PAIRING_TIMEOUT
        }

        analytics.logEvent(eventName, getBundle(productReference))
    }

    override fun logError(pairingModeInt: PairingModeInt, productReference: ProductReference) {
        val eventName = when (pairingModeInt) {
            // Same mode-to-prefix mapping as logSuccess, with the error suffix on each event name.
            PairingModeInt.DEFAULT, PairingModeInt.EZ_PAIRING -> EZ_PAIRING_ERROR
            PairingModeInt.QR_CODE -> QR_PAIRING_ERROR
            PairingModeInt.BT_PAIRING -> BLE_PAIRING_ERROR
            PairingModeInt.WIRED_PAIRING -> WIRED_PAIRING_ERROR
            PairingModeInt.AP_PAIRING -> AP_PAIRING_ERROR
            PairingModeInt.DEVICE_QR_CODE -> DEVICE_QR_PAIRING_ERROR
        }

        analytics.logEvent(eventName, getBundle(productReference))
    }

    /**
     * A new Bundle is built per event, holding only the product id. For example, logging a QR_CODE
     * success sends pairing_qr_code_success with scs_reference set to productReference.productId.
     */
    private fun getBundle(productReference: ProductReference): Bundle {
        val bundle = Bundle()

        bundle.putString(BUNDLE_SCS_REFERENCE, productReference.productId)

        return bundle
    }

    companion object {
        /**
         * Every event built by this class uses this parameter key for the product id.
         */
        private const val BUNDLE_SCS_REFERENCE = "scs_reference"

        /**
         * Event names follow the pattern pairing_<mode>_<outcome>, with one success, error and
         * timeout constant per mode.
         */
        private const val EZ_PAIRING_SUCCESS = "pairing_ez_success"
        private const val EZ_PAIRING_ERROR = "pairing_ez_error"
        private const val EZ_PAIRING_TIMEOUT = "pairing_ez_timeout"

        private const val QR_PAIRING_SUCCESS = "pairing_qr_code_success"
        private const val QR_PAIRING_ERROR = "pairing_qr_code_error"
        private const val QR_PAIRING_TIMEOUT = "pairing_qr_code_timeout"

        private const val BLE_PAIRING_SUCCESS = "pairing_ble_success"
        private const val BLE_PAIRING_ERROR = "pairing_ble_error"
        private const val BLE_PAIRING_TIMEOUT = "pairing_ble_timeout"

        private const val WIRED_PAIRING_SUCCESS = "pairing_wired_success"
        private const val WIRED_PAIRING_ERROR = "pairing_wired_error"
        private const val WIRED_PAIRING_TIMEOUT = "pairing_wired_timeout"

        private const val AP_PAIRING_SUCCESS = "pairing_ap_success"
        private const val AP_PAIRING_ERROR = "pairing_ap_error"
        private const val AP_PAIRING_TIMEOUT = "pairing_ap_timeout"

        private const val DEVICE_QR_PAIRING_SUCCESS = "pairing_device_qr_code_success"
        private const val DEVICE_QR_PAIRING_ERROR = "pairing_device_qr_code_error"
        private const val DEVICE_QR_PAIRING_TIMEOUT = "pairing_device_qr_code_timeout"
    }
}
