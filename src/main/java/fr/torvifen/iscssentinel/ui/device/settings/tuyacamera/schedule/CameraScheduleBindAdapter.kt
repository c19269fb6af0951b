package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.content.Context
import fr.torvifen.domain.model.LoopDay
import fr.torvifen.iscssentinel.R

/**
 * Order comes from integer resources rather than enum order, so the first day of the week can
 * change per resource qualifier without code changes.
 */
fun LoopDay.getDisplayOrder(context: Context): Int {
    return context.resources.getInteger(
        when (this) {
            LoopDay.SUNDAY -> R.integer.sunday_order
            LoopDay.MONDAY -> R.integer.monday_order
            LoopDay.TUESDAY -> R.integer.tuesday_order
            LoopDay.WEDNESDAY -> R.integer.wednesday_order
            LoopDay.THURSDAY -> R.integer.thursday_order
            LoopDay.FRIDAY -> R.integer.friday_order
            LoopDay.SATURDAY -> R.integer.saturday_order
        }
    )
}

/**
 * Labels come from string resources and follow the device locale.
 */
fun LoopDay.getDisplayText(context: Context): String {
    return context.getString(when (this) {
        LoopDay.SUNDAY -> R.string.sunday
        LoopDay.MONDAY -> R.string.monday
        LoopDay.TUESDAY -> R.string.tuesday
        LoopDay.WEDNESDAY -> R.string.wednesday
        LoopDay.THURSDAY -> R.string.thursday
        LoopDay.FRIDAY -> R.string.friday
        LoopDay.SATURDAY -> R.string.saturday
    })
}
