/*
 * Data binding adapters that format one time piece row: a start-to-end time label, a duration
 * label, and bold text with a tinted background for the selected row. Each one is static so that
 * generated binding code can call it from layout attributes.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import fr.torvifen.iscssentinel.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimePieceBeanBindAdapter {

    @BindingAdapter(value = ["timePieceTime"])
    @JvmStatic
    fun timePieceTime(textView: TextView, timePieceBean: TimePieceBean) {
        val df = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val startTime = Date(timePieceBean.startTimeInMillisecond)
        val endTime = Date(timePieceBean.endTimeInMillisecond)
        // Both times use HH:mm:ss and are eight characters each. In "08:15:00 > 08:20:30" the
        // space is at index 8 and the '>' at index 9, so the span from 9 to 10 colours only the
        // '>'.
        val spannableString = SpannableString("${df.format(startTime)} > ${df.format(endTime)}")

        // Highlight the separator between start and end times
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.color_primary)),
            9, 10, 0
        )

        textView.text = spannableString
    }

    @BindingAdapter(value = ["duration"])
    @JvmStatic
    fun duration(textView: TextView, timePieceBean: TimePieceBean) {
        // The duration text comes from the bean's own durationString(), wrapped in a localized
        // resource string.
        val timePieceDurationString = textView.context.getString(
            R.string.tuya_camera_playback_time_piece_duration,
            timePieceBean.durationString()
        )
        textView.text = timePieceDurationString
    }

    @BindingAdapter(value = ["selectedTextStyle"])
    @JvmStatic
    fun selectedTextStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            // Passing null keeps the view's current font family and changes only its style.
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    @BindingAdapter(value = ["selectedBackground"])
    @JvmStatic
    fun selectedBackground(view: View, isSelected: Boolean) {
        // Unselected rows get plain white, not a colour resource.
        val selectedColor =
            if (isSelected) ContextCompat.getColor(view.context, R.color.bkg_selected_time_piece) else Color.WHITE
        view.setBackgroundColor(selectedColor)
    }
}
