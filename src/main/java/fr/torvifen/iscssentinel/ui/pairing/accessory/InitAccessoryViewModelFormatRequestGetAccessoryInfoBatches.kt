package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import kotlinx.coroutines.delay

// Requests accessory info by batches of up to five hex-encoded indexes
private suspend fun InitAccessoryViewModel.formatRequestGetAccessoryInfoBatches(nbAccessory: Int, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
    var accessories = ""
    for (i in 1 .. nbAccessory) {
        accessories += String.format("%02X", i)
        // A request goes out after every fifth index and after the last one; seven accessories
        // send "0102030405", then "0607".
        if (i % 5 == 0 || i == nbAccessory) {
            getAccessoryInfo(accessories , type)
            // Spaces out consecutive batch requests by half a second.
            delay(500)
            accessories = ""
        }
    }
}
