package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Only closes the dialog; no other action is taken.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
