/*
 * Maps property type strings to entries. fromValue accepts null and returns VALUE when nothing
 * matches.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ScenarioPropertyType(val value: String) {
    VALUE("value"),
    BOOL("bool"),
    ENUM("enum"),
    RAW("raw"),
    DELAY("delay"),
    TIMER("timer");

    companion object {
        fun fromValue(value: String?): ScenarioPropertyType {
            return entries.find { it.value == value } ?: VALUE
        }
    }
}
