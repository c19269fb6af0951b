package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.content.DialogInterface

/**
 * OK handler; the alert dialog closes itself, so nothing else runs.
 */
internal object TuyaAlarmOfflineAlertDismiss : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {}
}
