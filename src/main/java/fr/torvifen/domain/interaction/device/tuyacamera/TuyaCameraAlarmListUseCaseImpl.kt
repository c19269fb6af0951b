/*
 * Pages a camera's alarms from the device repository and marks each one read or unread against a
 * cached list of read alarm ids. The first call to getAlarms loads that list once for the current
 * home. addAlarmRead then adds to the cache locally and records the read remotely. The cache is
 * per instance and is never cleared.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class TuyaCameraAlarmListUseCaseImpl(
        private val deviceRepository: DeviceRepository,
        private val homeRepository: HomeRepository
) : TuyaCameraAlarmListUseCase {

    /**
     * Stays null until a load succeeds, so a failed load is retried on the next getAlarms call.
     */
    override var listReadAlarm: MutableList<String>? = null

    override fun getDevice(deviceId: String): LiveData<TuyaCamera> {
        return deviceRepository.getDevices().map {
            it.firstOrNull { device -> device.sid == deviceId } as TuyaCamera?
                    ?: TuyaSmartCamera(
                            "", "", "",
                            "", "", "",
                            "", CameraAlarm.NO_ALARM, "",
                            false
                    )
        }
    }

    override suspend fun getAlarms(deviceId: String, limit: Int, offset: Int): Result<List<CameraAlarm>> {
        // If this load fails, the page below is still fetched, and every alarm comes back unread.
        if (listReadAlarm == null) {
            val homeId = homeRepository.getCurrentHomeId()
            val result = deviceRepository.getReadAlarmsList(deviceId, homeId)
            if (result is Success) {
                listReadAlarm = result.data.toMutableList()
            }
        }
        val result = deviceRepository.getTuyaCameraAlarm(deviceId, limit, offset)
        return if (result is Success) {
            val resultFilter = result.data.map {
                // Example: with cached ids [a1], a page of a1 and a2 returns a1 read and a2
                // unread. Errors from the page fetch pass through unchanged.
                val readAlarm = listReadAlarm?.firstOrNull { alarmId -> alarmId == it.alarmId }
                it.copy(read = readAlarm != null)
            }
            Success(resultFilter)
        } else
            result
    }

    override suspend fun deleteAlarms(alarmIds: List<String>): Result<Unit> {
        return deviceRepository.deleteTuyaAlarms(alarmIds)
    }

    override suspend fun addAlarmRead(deviceId: String, alarmId: String, timestamp: Long): Result<Unit> {
        // The id is added before the remote call and stays even if that call fails. While the
        // cache is null, nothing is added locally.
        listReadAlarm?.add(alarmId)
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.addAlarmRead(deviceId, homeId, alarmId, timestamp)
    }
}
