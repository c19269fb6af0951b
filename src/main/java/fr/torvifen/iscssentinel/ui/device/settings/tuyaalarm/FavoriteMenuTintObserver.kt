/*
 * Tints the favorite menu icon each time it is invoked with the favorite state, so it can serve as
 * a plain (Boolean) -> Unit observer.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.view.Menu

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import fr.torvifen.iscssentinel.R

class FavoriteMenuTintObserver(
    private val menu: Menu, private val activity: TuyaAlarmSettingsActivity
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // When the item has no icon, nothing is tinted; colors resolve against the activity's
        // theme.
        menu.findItem(R.id.favorite_menu).icon?.also { icon ->
            DrawableCompat.setTint(
                icon, ResourcesCompat.getColor(
                    activity.resources, if (isFavorite) R.color.color_primary else android.R.color.black, activity.theme
                )
            )
        }
    }
}
