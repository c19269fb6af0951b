/*
 * Maps sunset and sunrise strings to entries and their localized labels, as used for SUNSETRISE
 * weather values.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

import android.content.Context
import fr.torvifen.iscssentinel.R

enum class SunsetWeatherCondition(val value: String) {
    SUNSET("sunset"),
    SUNRISE("sunrise");

    fun getString(context: Context): String {
        return when (this) {
            SUNSET -> context.getString(R.string.scenario_weather_trigger_sunsetrise_sunset)
            SUNRISE -> context.getString(R.string.scenario_weather_trigger_sunsetrise_sunrise)
        }
    }

    companion object {
        fun fromValue(value: String?): SunsetWeatherCondition {
            // Null or unrecognized input such as "dusk" resolves to SUNSET, so getString always
            // has a label.
            return entries.find { it.value == value } ?: SUNSET
        }
    }
}
