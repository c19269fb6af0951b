/*
 * Pairs a Tuya device over Bluetooth into the home currently loaded in the home repository. The
 * scan details, both product ids and the Wi-Fi credentials pass through unchanged, with the home
 * id added. With no current home, it returns a HomeNotFound Failure without calling the device
 * repository. Cancellation is forwarded as is.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class TuyaBLEPairingUseCaseImpl(
    private val homeRepository : HomeRepository,
    private val deviceRepository : DeviceRepository
) : TuyaBlePairingUseCase {

    override suspend fun pairDevice(
        address: String,
        deviceType: Int,
        uuid: String,
        scsProductId: String,
        thingProductId : String,
        mac: String,
        ssid: String,
        pwd: String
    ): Result<String> {
        return if(homeRepository.getCurrentHome().value != null){
            val homeId = homeRepository.getCurrentHome().value!!.id
            // homeId goes between thingProductId and mac, which differs from the interface's
            // parameter order.
            deviceRepository.pairTuyaDeviceByBTPairing(address, deviceType, uuid, scsProductId, thingProductId, homeId, mac, ssid, pwd)
        }else{
            Failure(ApiError.HomeNotFound)
        }
    }

    override fun cancelPairing() {
        deviceRepository.cancelTuyaBlePairing()
    }
}
