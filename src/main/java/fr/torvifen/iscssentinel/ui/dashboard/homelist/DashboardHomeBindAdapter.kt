package fr.torvifen.iscssentinel.ui.dashboard.homelist

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter
import fr.torvifen.domain.interaction.dashboard.DashboardHome

object DashboardHomeBindAdapter {

    @JvmStatic
    @BindingAdapter("isCurrent")
    fun isCurrent(textView: TextView, dashboardHome: DashboardHome) {
        // Keeps the view's current typeface family and makes it bold only for the current home.
        if (dashboardHome.isCurrent) textView.setTypeface(textView.typeface, Typeface.BOLD)
        else textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
    }
}
