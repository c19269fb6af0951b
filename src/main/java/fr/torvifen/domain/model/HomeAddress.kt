/*
 * Address value that joins its parts into one display line.
 */
package fr.torvifen.domain.model

data class HomeAddress(
    val address: String,
    val address2: String,
    val postalCode: String,
    val city: String,
    val country: String
) {

    companion object {
        val EMPTY = HomeAddress("", "", "", "", "")
    }

    val fullAddress: String get() {
        // Equality compares all five fields, so only an all-empty address gives "".
        return if (this == EMPTY) {
            ""
        } else {
            // address "A", code "1", city "C", country "N" gives "A, 1 C, N" when address2 is
            // empty.
            if (address2.isEmpty()) {
                "$address, $postalCode $city, $country"
            } else {
                "$address, $address2, $postalCode $city, $country"
            }
        }
    }
}
