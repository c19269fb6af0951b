package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import java.io.File

internal class TuyaAlarmChangePhoto(private val activity: TuyaAlarmSettingsActivity) :
  (File?) -> Unit {
  /**
   * A null file is passed on to the view model unchanged.
   */
  override fun invoke(file: File?) {
    activity.viewModel.changePhoto(file)
  }
}
