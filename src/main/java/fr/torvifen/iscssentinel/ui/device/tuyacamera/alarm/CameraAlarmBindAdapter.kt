/*
 * Supplies data-binding attributes for camera alarm rows: a date and time label with the date in
 * bold, the alarm picture, and icons that follow the list mode, read flag and selection. Each
 * method is static so the generated binding code can call it whenever a bound value changes.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.calverex.drawee.view.DecryptImageView
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.ThingUtils
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CameraAlarmBindAdapter {
    @BindingAdapter("dateTimeText")
    @JvmStatic
    fun dateTimeText(textView: TextView, cameraAlarm: CameraAlarm) {
        // The pattern always yields 19 characters, so the fixed span indices below line up with
        // it.
        val date = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
            .format(Date(cameraAlarm.alarmTime))
        // bold date part
        val style = SpannableString(date)
            .apply {
                // Indices 0 to 10 cover the ten-character date plus the following space, so
                // "HH:mm:ss" from index 11 keeps normal weight.
                setSpan(StyleSpan(Typeface.BOLD), 0, 11, 0)
            }
        textView.text = style
    }

    @BindingAdapter("tuyaImageUri")
    @JvmStatic
    fun tuyaImageUri(decryptImageView: DecryptImageView, cameraAlarm: CameraAlarm) {
        ThingUtils.setAlarmPicture(decryptImageView, cameraAlarm.alarmPicture)
    }

    @BindingAdapter("iconVisibility")
    @JvmStatic
    fun iconVisibility(imageView: ImageView, mode: Mode) {
        // The icon shows only while the list is in delete mode.
        when (mode) {
            Mode.NORMAL -> gone(imageView)
            Mode.DELETE -> visible(imageView)
        }

    }

    @BindingAdapter("unreadVisibility")
    @JvmStatic
    fun unreadVisibility(imageView: ImageView, item: CameraAlarm) {
        // Only unread alarms show the marker.
        when (item.read) {
            true -> gone(imageView)
            false -> visible(imageView)
        }
    }

    @BindingAdapter("iconSrc")
    @JvmStatic
    fun iconSrc(imageView: ImageView, selected: Boolean) {
        // A selected row shows the green check, any other row the orange trash icon.
        if (selected) {
            imageView.setImageResource(R.drawable.ic_check_green)
        } else {
            imageView.setImageResource(R.drawable.ic_trash_orange)
        }
    }
}
