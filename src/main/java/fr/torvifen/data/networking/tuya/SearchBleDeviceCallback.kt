/*
 * Resolves product info for one scanned BLE device. Each success merges the scan fields with the
 * product name and id, appends the device to the list passed in, then emits the whole list.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean
import com.calverex.smart.sdk.api.IThingDataCallback
import fr.torvifen.domain.model.TuyaBLEScanDevice
import kotlinx.coroutines.channels.ProducerScope

class SearchBleDeviceCallback(
    private val deviceList: MutableList<TuyaBLEScanDevice>,
    private val scanDeviceBean: ScanDeviceBean,
    private val scope: ProducerScope<List<TuyaBLEScanDevice>>
) : IThingDataCallback<ConfigProductInfoBean> {
    override fun onSuccess(result: ConfigProductInfoBean) {
        deviceList.add(
            TuyaBLEScanDevice(
                uuid = scanDeviceBean.uuid,
                deviceType = scanDeviceBean.deviceType,
                name = result.name,
                productId = result.productId,
                mac = scanDeviceBean.mac,
                address = scanDeviceBean.address
            )
        )
        // toList sends a copy, so later appends leave emitted lists unchanged; after a second
        // success the receiver gets two items. trySend drops the copy if the channel cannot take
        // it.
        scope.trySend(deviceList.toList())
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // Errors are ignored
    }
}
