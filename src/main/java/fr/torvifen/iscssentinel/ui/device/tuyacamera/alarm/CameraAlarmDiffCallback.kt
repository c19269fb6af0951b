package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.CameraAlarm

class CameraAlarmDiffCallback : DiffUtil.ItemCallback<CameraAlarm>() {

    override fun areItemsTheSame(oldItem: CameraAlarm, newItem: CameraAlarm): Boolean {
        return oldItem.alarmId == newItem.alarmId
    }

    override fun areContentsTheSame(oldItem: CameraAlarm, newItem: CameraAlarm): Boolean {
        return oldItem == newItem
    }
}
