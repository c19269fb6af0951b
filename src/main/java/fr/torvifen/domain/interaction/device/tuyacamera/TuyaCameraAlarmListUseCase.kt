/*
 * Contract for a camera's alarm history: it covers observing the camera, paging its alarms,
 * deleting them and marking them read.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaCamera

interface TuyaCameraAlarmListUseCase {
    /**
     * Holds ids of alarms already marked read. In the implementation, null means the list has not
     * been loaded yet.
     */
    val listReadAlarm: MutableList<String>?

    fun getDevice(deviceId: String): LiveData<TuyaCamera>

    suspend fun getAlarms(deviceId: String, limit: Int, offset: Int): Result<List<CameraAlarm>>

    suspend fun deleteAlarms(alarmIds: List<String>): Result<Unit>

    suspend fun addAlarmRead(deviceId: String, alarmId: String, timestamp: Long): Result<Unit>
}
