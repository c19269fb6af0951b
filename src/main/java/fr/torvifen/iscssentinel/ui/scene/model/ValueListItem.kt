/*
 * Mutable value-and-operator pair, defaulting to zero compared with EQUAL.
 */
package fr.torvifen.iscssentinel.ui.scene.model

import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator

data class ValueListItem(
    var value: Int = 0,
    var operator: ValueOperator = ValueOperator.EQUAL
)
