package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.app.AlertDialog
import android.widget.CompoundButton

import fr.torvifen.iscssentinel.R

internal class TuyaAlarmNotifyOffline7(private val activity: TuyaAlarmSettingsActivity) :
  (CompoundButton, Boolean) -> Unit {
  override fun invoke(button: CompoundButton, checked: Boolean) {
    // The alert is shown only when enabling, and the view model is updated at once either way,
    // without waiting for OK.
    if (checked) {
      activity.let<TuyaAlarmSettingsActivity, AlertDialog> { activity ->
        AlertDialog.Builder(activity).apply {
          setTitle(R.string.app_name)
          setMessage(R.string.offline_push_notification_alert_message)
          setPositiveButton(R.string.bt_ok, TuyaAlarmOfflineAlertDismiss)
        }.create()
      }.show()
    }
    activity.viewModel.enableNotifyOffline(checked)
  }
}
