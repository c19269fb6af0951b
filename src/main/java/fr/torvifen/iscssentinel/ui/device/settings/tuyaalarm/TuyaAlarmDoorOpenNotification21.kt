package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.widget.CompoundButton

internal class TuyaAlarmDoorOpenNotification21(private val activity: TuyaAlarmSettingsActivity) :
  (CompoundButton, Boolean) -> Unit {
  /**
   * Forwards every toggle, on or off, to the view model.
   */
  override fun invoke(button: CompoundButton, checked: Boolean) {
    activity.viewModel.enableDoorOpenNotification(checked)
  }
}
