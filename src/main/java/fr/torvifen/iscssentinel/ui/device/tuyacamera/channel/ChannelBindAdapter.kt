/*
 * Binding adapter that makes a channel label bold when its row is selected and sets it back to
 * normal weight when it is not.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.channel

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

object ChannelBindAdapter {
    @JvmStatic
    @BindingAdapter("isCurrentChannel")
    fun isCurrentChannel(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            // Rebuilding the typeface with NORMAL removes the bold style that the current typeface
            // still carries.
            textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
        }
    }
}
