/*
 * Holds a numeric value's bounds, scale, step and unit text.
 */
package fr.torvifen.domain.model

data class ValueInfo(
    val max: Int,
    val min: Int,
    val scale: Int,
    val step: Int,
    val unit: String,
)
