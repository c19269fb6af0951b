/*
 * Declares the three pairing outcomes (success, timeout, error) that callers report, each tagged
 * with the pairing mode and the product involved.
 */
package fr.torvifen.iscssentinel.ui.pairing.utils

import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.ProductReference

interface PairingEventLogger {
    fun logSuccess(pairingModeInt: PairingModeInt, productReference: ProductReference)
    fun logTimeout(pairingModeInt: PairingModeInt, productReference: ProductReference)
    fun logError(pairingModeInt: PairingModeInt, productReference: ProductReference)
}
