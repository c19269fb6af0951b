/*
 * Rebuilds a three-outlet socket's on/off map from a fastjson data-point payload, and copies the
 * online flag on status changes.
 */
package fr.torvifen.data.common.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaMultipleSocket

internal object TuyaMultipleSocketUpdater: TuyaDeviceUpdater<TuyaMultipleSocket> {
    override fun onDpUpdate(device: TuyaMultipleSocket, dpStr: String): Device {
        val dpUpdated: JSONObject = JSON.parseObject(dpStr)
        var newStatus = mutableMapOf<Int, Boolean>()

        (1..3).forEach {
            // Keys "1" to "3" set outlets 1 to 3, and an absent key keeps the old value, so the
            // old map must hold that outlet or !! throws. For example, {"2":true} over
            // {1:false,2:false,3:true} gives {1:false,2:true,3:true}.
            newStatus[it] = dpUpdated.getBoolean(it.toString()) ?: device.status[it]!!
        }

        return device.copy(status = newStatus)
    }


    override fun onStatusChanged(device: TuyaMultipleSocket, isOnline: Boolean): Device {
        return device.copy(isOnline = isOnline)
    }
}
