package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import kotlin.collections.emptyMap

private suspend fun InitAccessoryViewModel.onGetNumberAccessoryBody(code: String, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
    // Only four-character codes are handled; the last two hex characters hold the count, so "000C"
    // gives 12.
    if (code.length != 4) return
    val nbAccessory = code.takeLast(2).toInt(16)
    initFinish = when (type) {
        TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> initFinish.copy(first = nbAccessory)
        TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> initFinish.copy(second = nbAccessory)
        TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> initFinish.copy(third = nbAccessory)
    }
    // With a zero count no info replies come back, so the list is emptied here to let the size
    // check below match 0.
    if (nbAccessory == 0) {
        when (type) {
            TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> _accessoriesRfidTagList.value = emptyMap()
            TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> _accessoriesRemoteList.value = emptyMap()
            TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> _accessoriesSensorList.value = emptyMap()
        }
    } else formatRequestGetAccessoryInfo(nbAccessory , type)
    // Loading ends only when all three list sizes equal their expected counts; a null list never
    // matches.
    if (_accessoriesRfidTagList.value?.size == initFinish.first
        && _accessoriesRemoteList.value?.size == initFinish.second
        && _accessoriesSensorList.value?.size == initFinish.third) setLoading(false)
}
