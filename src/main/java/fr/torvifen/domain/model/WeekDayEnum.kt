/*
 * Maps day positions zero to six, Sunday first, to entries that carry a display string resource.
 */
package fr.torvifen.domain.model

import fr.torvifen.domain.R

enum class WeekDayEnum(val position: Int, var userReadableStringRes: Int) {
    SUNDAY(0, R.string.sunday),
    MONDAY(1, R.string.monday),
    TUESDAY(2, R.string.tuesday),
    WEDNESDAY(3, R.string.wednesday),
    THURSDAY(4, R.string.thursday),
    FRIDAY(5, R.string.friday),
    SATURDAY(6, R.string.saturday);

    companion object {
        /**
         * Any position outside zero to six returns SUNDAY instead of null, so callers cannot tell
         * an unknown value from Sunday.
         */
        fun fromDpValue(position: Int) = WeekDayEnum.entries.firstOrNull { it.position == position } ?: SUNDAY
    }
}
