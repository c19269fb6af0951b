package fr.torvifen.data.common.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaAlarm

internal object TuyaAlarmUpdater: TuyaDeviceUpdater<TuyaAlarm> {
    override fun onDpUpdate(device: TuyaAlarm, dpStr: String): Device {
        val dpUpdated: JSONObject = JSON.parseObject(dpStr)

        var updatedDevice = device
        // Only keys present in the payload change the device. "104" sets sos and "116" sets name,
        // and other keys are ignored.
        dpUpdated.getBoolean("104")?.let { updatedDevice = updatedDevice.copy(sos = it) }
        dpUpdated.getString("116")?.let { updatedDevice = updatedDevice.copy(name = it) }

        return updatedDevice
    }

    override fun onStatusChanged(device: TuyaAlarm, isOnline: Boolean): Device {
        return device.copy(isOnline = isOnline)
    }
}
