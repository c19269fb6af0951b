package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import androidx.appcompat.widget.SwitchCompat

class AutoUpdateSwitchObserver(
    private val switchAutoUpdate: SwitchCompat
) : (Boolean) -> Unit {
    override fun invoke(autoUpdateEnabled: Boolean) {
        // Changing isChecked also fires any attached checked-change listener.
        switchAutoUpdate.isChecked = autoUpdateEnabled
    }
}
