/*
 * Picks the stateless updater object for a device from its runtime type. The first matching
 * is-check wins, and any other Device type throws NoWhenBranchMatchedException. The unchecked cast
 * to TuyaDeviceUpdater<T> holds because each branch's object is typed for the class it was just
 * tested against.
 */
@file:JvmName("TuyaDeviceUpdaterKt")

package fr.torvifen.data.common.utils

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket

fun <T : Device> T.getTuyaDeviceUpdater(): TuyaDeviceUpdater<T> {
    return when (this) {
        is TuyaDoorbell -> TuyaDoorbellUpdater
        is TuyaSmartCamera -> TuyaSmartCameraUpdater
        is TuyaSocket -> TuyaSocketUpdater
        is TuyaMultipleSocket -> TuyaMultipleSocketUpdater
        is TuyaAlarm -> TuyaAlarmUpdater
        is TuyaSmartGarage -> TuyaSmartGarageUpdater
        else -> throw NoWhenBranchMatchedException()
    } as TuyaDeviceUpdater<T>
}
