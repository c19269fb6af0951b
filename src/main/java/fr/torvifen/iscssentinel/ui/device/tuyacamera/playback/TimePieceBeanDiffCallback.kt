/*
 * Tells the list adapter's diffing which time pieces match. Two beans count as the same item, and
 * as unchanged, when their startTime and endTime are equal, so a difference in other fields alone
 * does not mark a row changed.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

class TimePieceBeanDiffCallback : DiffUtil.ItemCallback<TimePieceBean>() {

    override fun areItemsTheSame(oldItem: TimePieceBean, newItem: TimePieceBean): Boolean {
        return oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime
    }

    override fun areContentsTheSame(oldItem: TimePieceBean, newItem: TimePieceBean): Boolean {
        return oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime
    }
}
