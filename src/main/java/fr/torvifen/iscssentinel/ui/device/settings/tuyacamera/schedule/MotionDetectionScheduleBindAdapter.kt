/*
 * Data-binding adapters that format a CameraSchedule for a list row: the repeat days or an all-day
 * label, the start and end times joined by a coloured arrow, a same-day or next-day note, and
 * visibility switching. Layouts reach them through the attribute names given in each
 * @BindingAdapter, and @JvmStatic makes them static methods on the object.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible

object MotionDetectionScheduleBindAdapter {

    @JvmStatic
    @BindingAdapter("loopsText")
    fun loopsText(textView: TextView, schedule: CameraSchedule) {
        textView.text = with(textView.context) {
            // When loopAllDay is true, loopDayList is ignored. Otherwise the days are sorted by
            // their resource order and joined with ", ". For example, [FRIDAY, MONDAY] with Monday
            // ordered first gives "monday label, friday label", and an empty list gives an empty
            // string.
            if (schedule.loopAllDay) {
                getString(R.string.camera_schedule_settings_all_day)
            } else {
                val builder = StringBuilder()
                val loopDays = schedule.loopDayList
                val sortedLoopDays =
                    loopDays.sortedBy { it.getDisplayOrder(this) }
                sortedLoopDays.forEachIndexed { index, day ->
                    builder.append(day.getDisplayText(this))
                    if (index != sortedLoopDays.lastIndex) {
                        builder.append(", ")
                    }
                }
                builder.toString()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("timeText")
    fun timeText(textView: TextView, schedule: CameraSchedule) {
        with(textView.context) {
            val builder = SpannableStringBuilder()
            builder.append(schedule.startTime)
            // The span covers only the appended " > " text (flags 0), so the arrow takes
            // color_primary while both times keep the TextView's own color.
            builder.append(" > ", ForegroundColorSpan(ContextCompat.getColor(this@with, R.color.color_primary)), 0)
            builder.append(schedule.endTime)
            textView.text = SpannableString.valueOf(builder)
        }
    }

    @JvmStatic
    @BindingAdapter("todayTomorrowText")
    fun todayTomorrowText(textView: TextView, schedule: CameraSchedule) {
        textView.text = with(textView.context) {
            // The result starts with a space and wraps the label in parentheses, giving "
            // (next-day label)" when isEndTomorrow is true and " (same-day label)" otherwise.
            val builder = StringBuilder(" (")
            if (schedule.isEndTomorrow)
                builder.append(getString(R.string.camera_schedule_settings_next_day))
            else
                builder.append(getString(R.string.camera_schedule_settings_same_day))
            builder.append(")").toString()
        }
    }

    @JvmStatic
    @BindingAdapter("isVisible")
    fun isVisible(view: View, visible: Boolean) =
        if (visible) view.visible() else view.gone()
}
