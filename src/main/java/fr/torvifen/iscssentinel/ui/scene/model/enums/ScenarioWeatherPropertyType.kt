/*
 * Maps weather property strings to entries and renders their labels. Only SUNSETRISE has a
 * localized title and value; every other entry yields an empty string. getPropertyValue reads the
 * condition's value as a String and delegates the text to SunsetWeatherCondition.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

import android.content.Context
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

enum class ScenarioWeatherPropertyType(val value: String) {
    TEMP("temp"),
    WINDSPEED("windSpeed"),
    HUMIDITY("humidity"),
    CONDITION("condition"),
    PM25("pm25"),
    AQI("aqi"),
    SUNSETRISE("sunsetrise"),
    TIMER("timer");

    fun getString(context: Context): String {
        return when (this) {
            SUNSETRISE -> context.getString(R.string.scenario_weather_trigger_sunsetrise_title)
            else -> ""
        }
    }

    fun getPropertyValue(value: ConditionValues, context: Context): String {
        return when (this) {
            SUNSETRISE -> {
                // A null or non-String value becomes null here, which fromValue turns into SUNSET.
                val weatherCondition = SunsetWeatherCondition.fromValue(value.value as? String)
                weatherCondition.getString(context)
            }
            else -> ""
        }
    }

    companion object {
        fun fromValue(value: String?): ScenarioWeatherPropertyType {
            return entries.find { it.value == value } ?: TEMP
        }
    }
}
