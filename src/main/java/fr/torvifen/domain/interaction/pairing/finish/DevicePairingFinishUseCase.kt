/*
 * Declares what the post-pairing step needs: the current product and a device as LiveData, saving
 * a device picture, Wi-Fi credentials and the device's final settings, listing groups, and turning
 * on automatic firmware updates. Suspend operations report their outcome through Result rather
 * than by throwing.
 */
package fr.torvifen.domain.interaction.pairing.finish

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Group
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.Result
import java.io.File

interface DevicePairingFinishUseCase {

    //Product & DeviceId
    fun getProduct(): LiveData<Product>
    /**
     * The emitted device is nullable, so observers must handle a null value.
     */
    fun getDevice(deviceId : String): LiveData<Device?>

    //Device information
    suspend fun saveDevicePicture(deviceId: String, file : File) : Result<Unit>

    //Wifi information
    fun saveWifiInfo(ssid : String, password: String) : Unit

    //Post Pairing
    suspend fun saveDevice(deviceId : String, name: String, group: Group?, gateType : Int?, linkedDeviceId: String?, linkedChannel: Int?, isFavorite: Boolean) : Result<Unit>
    fun getGroups() : LiveData<List<Group>>

    //Auto Update firmware
    suspend fun enableAutoUpdateFirmware(deviceId: String): Result<Unit>
}
