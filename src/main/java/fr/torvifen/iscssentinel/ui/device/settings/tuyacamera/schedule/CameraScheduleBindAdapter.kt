/*
 * Maps each WeekDayEnum value to Android resources through the given Context: an integer sort
 * position from R.integer and a localized day name from R.string. loopsText in the schedule
 * binding adapters uses both to sort the repeat days and label them.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.content.Context
import fr.torvifen.domain.model.WeekDayEnum
import fr.torvifen.iscssentinel.R

fun WeekDayEnum.getDisplayOrder(context: Context): Int {
    // The order is read from integer resources rather than taken from the enum's ordinal. Because
    // the when has no else branch, adding a WeekDayEnum constant stops compilation until it is
    // mapped here and in getDisplayText.
    return context.resources.getInteger(
        when (this) {
            WeekDayEnum.SUNDAY -> R.integer.sunday_order
            WeekDayEnum.MONDAY -> R.integer.monday_order
            WeekDayEnum.TUESDAY -> R.integer.tuesday_order
            WeekDayEnum.WEDNESDAY -> R.integer.wednesday_order
            WeekDayEnum.THURSDAY -> R.integer.thursday_order
            WeekDayEnum.FRIDAY -> R.integer.friday_order
            WeekDayEnum.SATURDAY -> R.integer.saturday_order
        }
    )
}

fun WeekDayEnum.getDisplayText(context: Context): String {
    return context.getString(when (this) {
        WeekDayEnum.SUNDAY -> R.string.sunday
        WeekDayEnum.MONDAY -> R.string.monday
        WeekDayEnum.TUESDAY -> R.string.tuesday
        WeekDayEnum.WEDNESDAY -> R.string.wednesday
        WeekDayEnum.THURSDAY -> R.string.thursday
        WeekDayEnum.FRIDAY -> R.string.friday
        WeekDayEnum.SATURDAY -> R.string.saturday
    })
}
