package fr.torvifen.data.repository

import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.domain.repository.DeviceRepository

// This excerpt of DeviceRepositoryImpl holds the part that merges Tuya device data and SCS Cloud
// data into one device model, choosing the concrete type from the product.
// Members used here, declared in other parts:
//   suspend fun getTuyaCameraLastAlarm(deviceId: String): CameraAlarm
class DeviceRepositoryImpl(
    private val tuyaApi: TuyaApi
) : DeviceRepository {

    /**
     * Builds one Device from the Tuya bean, the optional SCS Cloud record and the device info.
     * Branches are tried top to bottom and the first matching product check wins. A product
     * matching none of them, including a null productId, becomes a TuyaSmartCamera. Every branch
     * fetches the owner from tuyaApi, so each call makes at least one remote request.
     */
    private suspend fun concatTuyaDevice(
        thingDevice: DeviceBean,
        scsCloudDevice: SCSCloudDevice?,
        deviceInfo: DeviceInfoBean
    ): Device = when {
        ProductReference.isDoorBell(scsCloudDevice?.productId) -> TuyaDoorbell(
            deviceId = thingDevice.devId,
            name = thingDevice.name ?: "IPC",
            pictureUrl = scsCloudDevice?.pictureUrl ?: "",
            productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
            timezoneId = thingDevice.timezoneId ?: "",
            ip = deviceInfo.ip,
            owner = tuyaApi.getOwner(thingDevice.devId),
            lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
            productId = scsCloudDevice?.productId ?: "",
            isOnline = thingDevice.isOnline
        )

        // isOn is true only when dp "1" is exactly true; an absent or non-boolean value reads as
        // off.
        ProductReference.isSocket(scsCloudDevice?.productId) -> {
            val socket = TuyaSocket(
                deviceId = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                isOn = thingDevice.dps["1"] == true,
                timezoneId = thingDevice.timezoneId ?: "",
                ip = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                lastAlarm = getTuyaCameraLastAlarm(""),
                productId = scsCloudDevice?.productId ?: "",
                isOnline = thingDevice.isOnline
            )
            socket
        }

        // Channels 1 to 3 come from dps keys "1" to "3". A channel is on only when its value is
        // exactly true.
        ProductReference.isMultipleSocket(scsCloudDevice?.productId) -> {
            TuyaMultipleSocket(
                deviceId = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                isOn = mapOf(
                    1 to (thingDevice.dps["1"] == true),
                    2 to (thingDevice.dps["2"] == true),
                    3 to (thingDevice.dps["3"] == true)
                ) as MutableMap<Int, Boolean>,
                timezoneId = thingDevice.timezoneId ?: "",
                ip = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
                productId = scsCloudDevice?.productId ?: "",
                isOnline = thingDevice.isOnline
            )
        }

        // mode is dp "116" passed through toString(), so a missing value becomes the text "null"
        // rather than an empty string. isDoor casts dp "104" straight to Boolean, so a missing or
        // non-boolean value throws and no device is built.
        ProductReference.isAlarm(scsCloudDevice?.productId) -> {
            TuyaAlarm(
                deviceId = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                productId = scsCloudDevice?.productId ?: "",
                mode = thingDevice.dps["116"].toString(),
                isDoor = thingDevice.dps["104"] as Boolean,
                isOnline = thingDevice.isOnline,
                timezoneId = thingDevice.timezoneId ?: "",
                ip = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId)
            )
        }

        // isOpened casts dp "3" the same way and throws when it is absent or not a Boolean.
        // Without an SCS Cloud record, gateType falls back to 0 and both linked fields stay null.
        ProductReference.isSmartGarage(scsCloudDevice?.productId) -> {
            TuyaSmartGarage(
                deviceId = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                productId = scsCloudDevice?.productId ?: "",
                isOpened = thingDevice.dps["3"] as Boolean,
                isOnline = thingDevice.isOnline,
                timezoneId = thingDevice.timezoneId ?: "",
                ip = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                gateType = scsCloudDevice?.gateType ?: 0,
                linkedDeviceId = scsCloudDevice?.linkedDeviceId,
                linkedDeviceChannel = scsCloudDevice?.linkedDeviceChannel
            )
        }

        else -> TuyaSmartCamera(
            deviceId = thingDevice.devId,
            name = thingDevice.name ?: "IPC",
            pictureUrl = scsCloudDevice?.pictureUrl ?: "",
            productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
            timezoneId = thingDevice.timezoneId ?: "",
            ip = deviceInfo.ip,
            owner = tuyaApi.getOwner(thingDevice.devId),
            lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
            productId = scsCloudDevice?.productId ?: "",
            isOnline = thingDevice.isOnline
        )
    }
}
