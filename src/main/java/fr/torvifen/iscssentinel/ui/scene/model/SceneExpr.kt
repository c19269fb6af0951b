package fr.torvifen.iscssentinel.ui.scene.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import fr.torvifen.iscssentinel.R

data class SceneExpr(
    var title: String,
    var message: String? = null,
    var deviceName: String? = null
) {
    /**
     * Title always gets the gray span; the message follows in the primary colour only when non-null.
     */
    fun getSpannableText(context: Context): Spannable {
        val text = SpannableStringBuilder()

        // title
        val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.scs_gray))
        text.append(title, span, 0)

        // value
        message?.let {
            // The separating space is unstyled, so a null message leaves just the title with no
            // trailing space.
            text.append(" ")
            val valueSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_primary))
            text.append(it, valueSpan, 0)
        }

        // A copy, so later appends to the builder don't alter the returned text.
        return SpannableString.valueOf(text)
    }
}
