package fr.torvifen.iscssentinel.ui.scene.action.device

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

class ActionDeviceDiffCallBack : DiffUtil.ItemCallback<ActionDeviceDataPointList>() {
    override fun areItemsTheSame(oldItem: ActionDeviceDataPointList, newItem: ActionDeviceDataPointList) =
        oldItem.functionName == newItem.functionName
    override fun areContentsTheSame(oldItem: ActionDeviceDataPointList, newItem: ActionDeviceDataPointList) = oldItem == newItem
}
