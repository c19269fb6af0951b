/*
 * DiffUtil treats schedules with the same taskName as one item. If equals then differs, that item
 * counts as changed rather than replaced.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.CameraSchedule

class CameraScheduleDiffCallback : DiffUtil.ItemCallback<CameraSchedule>() {

    override fun areItemsTheSame(oldItem: CameraSchedule, newItem: CameraSchedule): Boolean {
        return oldItem.taskName == newItem.taskName
    }

    override fun areContentsTheSame(oldItem: CameraSchedule, newItem: CameraSchedule): Boolean {
        return oldItem == newItem
    }
}
