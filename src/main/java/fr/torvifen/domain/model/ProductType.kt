/*
 * Maps integer ids to product kinds; any unmatched id, such as 7, falls back to CAMERA.
 */
package fr.torvifen.domain.model

enum class ProductType(val id: Int) {
    CAMERA(0), ENTRANCE(1), SOCKET(2);
    companion object {
        fun fromValue(type: Int): ProductType = values().firstOrNull {
            it.id == type
        } ?: CAMERA
    }
}
