package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.app.Dialog
import android.view.View

class ReleaseDeviceClickListener(
  private val dialog: Dialog,
  private val activity: TuyaAlarmSettingsActivity,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // The dialog is closed before removal is requested from the view model.
    dialog.dismiss()
    activity.viewModel.removeDevice()
  }
}
