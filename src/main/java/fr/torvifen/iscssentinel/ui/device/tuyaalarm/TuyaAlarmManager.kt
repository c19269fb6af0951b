/*
 * Resolves an SDK device handle for one device id when constructed. It first reads the cached
 * device bean and falls back to an asynchronous query. Either path ends in startInit, which stores
 * the handle. Until then, reading device throws because of the !! on a null field.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm

import android.content.Context
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import timber.log.Timber

class TuyaAlarmManager(private val context: Context, private val deviceId: String){


    private var _device: IThingDevice? = null
    private val device: IThingDevice
        get() = _device!!

    init {
        launch()
    }

    private fun launch() {
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)

        Timber.d("devBean=" + (devBean?.name ?: "null"))
        if (devBean == null) {
            // The query completes later in its callback, so _device can still be null after the
            // constructor returns.
            ThingHomeSdk.getDataInstance().queryDev(deviceId, object :
                IThingDataCallback<DeviceBean?> {
                override fun onSuccess(result: DeviceBean?) {

                    if (result != null) {
                        startInit(result)
                    } else {
                        // A null bean or an error only logs, and the handle stays null.
                        Timber.d("Alarm connected failure")
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {

                    Timber.d("Alarm connected failure")
                }
            })
        } else {
            startInit(devBean)
        }
    }

    private fun startInit(devBean: DeviceBean) {
        // The handle is created from the bean's devId.
        _device = ThingHomeSdk.newDeviceInstance(devBean.devId)
    }

}
