/*
 * Formats timer condition parts for display: a compact date string into day, month and year
 * numbers, and a repeat mask into a comma-separated list of day names.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

import android.content.Context

import fr.torvifen.domain.model.WeekDayEnum

object SceneConditionUtils {

    fun timerConditionFormatDate(date: String): Triple<Int, Int, Int>  {
        // Characters 0–3 are the year, 4–5 the month, 6–7 the day; toInt drops leading zeros.
        val day = date.substring(6..7).toInt()
        val month = date.substring(4..5).toInt()
        val year = date.substring(0..3).toInt()

        return Triple(day, month, year)
    }

    fun getSelectedDaysFormatted(context: Context, loop: String?): String {
        var res = ""

        // Each '1' at index i adds the name for WeekDayEnum.fromDpValue(i); a null mask returns an
        // empty string.
        loop?.forEachIndexed { i, it ->
            run {
                if (it == '1') {
                    res += if (res != "") ", " else ""
                    res += context.getString(WeekDayEnum.fromDpValue(i).userReadableStringRes)
                }
            }
        }

        return res
    }
}
