/*
 * Plain value holding a guest member's id, mail, home id and image URL.
 */
package fr.torvifen.domain.model

data class Guest(
    val memberId: Long,
    val mail: String,
    val homeId: Long,
    val imageUrl: String
)
