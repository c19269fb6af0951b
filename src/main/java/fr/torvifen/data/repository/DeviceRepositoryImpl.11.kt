package fr.torvifen.data.repository

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.sdk.bean.TimerTask

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.data.networking.tuya.TuyaQrPairingStep
import fr.torvifen.data.networking.tuya.model.TuyaAlarmPage
import fr.torvifen.data.networking.tuya.model.toCameraAlarm
import fr.torvifen.domain.model.CameraAlarmPage
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.domain.repository.QrPairingStep

/**
 * Missing upgrade data falls back to the current version, so no upgrade reads as "already
 * current". For example, version null and currentVersion "1.2" give FirmwareInfo(desc, "1.2",
 * "1.2"), and a null description becomes "".
 */
private fun UpgradeInfoBean.toFirmwareInfo(): FirmwareInfo {
    val current = this.currentVersion ?: ""
    return FirmwareInfo(typeDesc ?: "", version ?: current, current)
}

/**
 * Timers that set the schedule's data point to true give the start of the schedule,
 * timers that set it to false give the end.
 */
private fun TimerTask.toMotionSchedule(scheduleType: CameraScheduleType): CameraSchedule {
    // These defaults are kept when no timer switches the data point. Timer ids then stay empty,
    // the window stays 22:00 to 08:00, and loops stays "0000000".
    var startTimerId = ""
    var endTimerId = ""
    var startTime = "22:00"
    var endTime = "08:00"
    var loops = "0000000"

    for (timer in timerList) {
        val dps: Map<String, Any?> = JSON.parseObject(timer.value)
        // Only Boolean values count, so a timer setting the data point to anything else is
        // ignored. If several timers match, the last one in timerList wins.
        if (dps.containsKey(scheduleType.dpId) && dps[scheduleType.dpId] is Boolean &&
            dps[scheduleType.dpId] == true
        ) {
            startTimerId = timer.timerId
            startTime = timer.time
            // The repeat pattern is taken from the start timer only. The end timer's loops are
            // ignored.
            loops = timer.loops
        } else if (dps.containsKey(scheduleType.dpId) && dps[scheduleType.dpId] is Boolean &&
            dps[scheduleType.dpId] == false
        ) {
            endTimerId = timer.timerId
            endTime = timer.time
        }
    }

    return CameraSchedule(
        timerTaskStatus.timerName,
        startTimerId,
        endTimerId,
        startTime,
        endTime,
        loops,
        timerTaskStatus.isOpen,
        scheduleType
    )
}

private fun TuyaAlarmPage.toCameraAlarmPage(): CameraAlarmPage {
    return CameraAlarmPage(datas.map { it.toCameraAlarm() }, pageNo, totalCount)
}

private fun TuyaPairingStep.toPairingStep(): PairingStep {
    return when (this) {
        is TuyaPairingStep.DeviceFound -> PairingStep.DeviceFound(deviceId)
        is TuyaPairingStep.DeviceBindSuccess -> PairingStep.DeviceBindSuccess(deviceBean.devId)
        is TuyaPairingStep.PairingSuccess -> PairingStep.PairingSuccess(deviceBean.devId)
        is TuyaPairingStep.PairingError -> PairingStep.PairingError(error)
    }
}

private fun TuyaQrPairingStep.toQrPairingStep(): QrPairingStep {
    return when (this) {
        is TuyaQrPairingStep.QrCreated -> QrPairingStep.QrCreated(qrMessage)
        is TuyaQrPairingStep.PairingSuccess -> QrPairingStep.PairingSuccess(deviceBean.devId)
        is TuyaQrPairingStep.PairingError -> QrPairingStep.PairingError(error)
    }
}

/** Data point that the schedule's timers switch on and off. */
private val CameraScheduleType.dpId: String
    get() = when (this) {
        // These are kept as strings because keys parsed from the timer JSON are strings.
        CameraScheduleType.MOTION_DETECTION -> "134"
        CameraScheduleType.SDCARD_RECORD -> "150"
    }
