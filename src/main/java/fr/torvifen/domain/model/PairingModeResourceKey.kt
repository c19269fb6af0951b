/*
 * Keys for pairing resource lookups; each key string equals its constant's name.
 */
package fr.torvifen.domain.model

enum class PairingModeResourceKey(val key : String) {

    PICTURE("PICTURE"),
    LED("LED"),
    PICTURE_STEP_2("PICTURE_STEP_2"),
    PICTURE_STEP_3("PICTURE_STEP_3"),
    PICTURE_STEP_4("PICTURE_STEP_4"),
    PICTURE_STEP_5("PICTURE_STEP_5"),
    PICTURE_STEP_6("PICTURE_STEP_6")
}
