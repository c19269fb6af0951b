/*
 * Builds a mailto intent addressed to the email returned by RemoteConfigUtil, adds a localized
 * subject, and starts it from the caller's context; the view model holds no state of its own.
 */
package fr.torvifen.iscssentinel.ui.rating

import android.content.Context
import android.content.Intent
import android.net.Uri

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.RemoteConfigUtil
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class RatingAppMailToDialogViewModel : BaseViewModel() {

    fun launchMailTo(context: Context) {
        val packageManager = context.packageManager
        val i = Intent(Intent.ACTION_SENDTO)
        val email = RemoteConfigUtil.getConsoSCSEmail()
        i.data = Uri.parse("mailto:$email")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.rating_app_mail_to_object))
        // If no activity resolves the intent directly, it is wrapped in a system chooser with an
        // empty title instead.
        if (i.resolveActivity(packageManager) != null) {
            context.startActivity(i)
        } else {
            context.startActivity(Intent.createChooser(i, ""))
        }
    }
}
