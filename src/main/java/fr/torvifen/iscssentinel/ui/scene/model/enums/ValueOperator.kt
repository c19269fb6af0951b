/*
 * Comparison operators keyed by symbol; fromValue turns null or unknown symbols into EQUAL.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ValueOperator(val symbol: String) {
    INFERIOR("<"),
    EQUAL("="),
    SUPERIOR(">");

    companion object {
        fun fromValue(symbol: String?): ValueOperator {
            return entries.find { it.symbol == symbol } ?: EQUAL
        }
    }
}
