/*
 * Returns the first pairing mode flagged as priority, else the product's first listed mode.
 */
package fr.torvifen.iscssentinel.ui.pairing.utils

import fr.torvifen.domain.model.Product

fun Product.getDefaultPairingMode() = pairingModes.firstOrNull { it.priority } ?: pairingModes[0]
