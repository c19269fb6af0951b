package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import android.widget.CompoundButton

/**
 * Ignores check changes, so toggling this switch calls nothing.
 */
object TuyaAlarmCheckedNoOp7 : (CompoundButton, Boolean) -> Unit {
  override fun invoke(button: CompoundButton, checked: Boolean) {}
}
