package fr.torvifen.iscssentinel.ui.pairing.accessory

import androidx.lifecycle.viewModelScope

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.model.ApiError
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTagMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor

import java.math.BigInteger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun InitAccessoryViewModel.updateAccessoryBody(accessory: Accessory) {
    // UTF-16BE gives two bytes, so four hex digits, per char; padding keeps leading zero bytes, so
    // "Tag" becomes 12 digits.
    val format = "%0" + (accessory.name.length * 4) + "x"
    val accessoryName = String.format(format, BigInteger(1, accessory.name.toByteArray(Charsets.UTF_16BE)))
    // Name length is sent in bytes, two per char; "Tag" gives "06".
    val nameLength = String.format("%02x", accessory.name.length * 2)
    val id = String.format("%02x", accessory.serialNumber)
    when (accessory) {
        is RfidTag -> {
            val tagMode = String.format("%02x", RfidTagMode.ARM_DISARM_SWITCHABLE.id)
            val status = String.format("%02x", if (accessory.status) 1 else 0)
            _accessoriesRfid.value?.setValue(
                "02" + id + nameLength + accessoryName + tagMode,
                object : IResultCallback {
                    // Any error is reported as an unknown error, and the status write is then
                    // never sent.
                    override fun onError(code: String?, error: String?) {
                        handleApiError(ApiError.UnknownError())
                    }

                    // The status is sent as a separate "04" command only after the name write
                    // succeeds, half a second later.
                    override fun onSuccess() {
                        viewModelScope.launch {
                            delay(500)
                            _accessoriesRfid.value?.setValue("04" + id + status)
                        }
                    }
                }
            )
            // Spaces this write from the next accessory's write.
            delay(500)
        }

        is RemoteController -> {
            _accessoriesRemote.value?.setValue("02" + id + nameLength + accessoryName)
            delay(500)
        }

        is Sensor -> {
            val workMode = String.format("%02x", accessory.workMode.id)
            val typeId = String.format("%02x", accessory.type.id)
            val zoneAttribution = String.format("%02x", accessory.zoneAttribution.id)
            val batteryStatus = String.format("%02x", accessory.batteryStatus.id)
            val tamperSwitchStatus = String.format("%02x", accessory.tamperSwitchStatus.id)
            val workingStatus = String.format("%02x", accessory.workingStatus.id)
            _accessoriesSensor.value?.setValue(
                "02" + id + workMode + typeId + zoneAttribution + batteryStatus + tamperSwitchStatus + workingStatus + nameLength + accessoryName
            )
            delay(500)
        }
    }
}
