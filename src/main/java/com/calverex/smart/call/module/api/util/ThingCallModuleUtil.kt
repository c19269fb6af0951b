/*
 * Static helpers that read the app device id, the logged-in user's uid and partner identity, and
 * the timestamp from TimeStampManager. queryDeviceBean turns the device plugin's callback API into
 * a suspend function. It answers from the local cache first, queries remotely only when the cache
 * misses, and resumes with a Result on every path.
 */
package com.calverex.smart.call.module.api.util

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.PhoneUtil
import com.calverex.smart.android.network.util.TimeStampManager
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ThingCallModuleUtil {

    companion object {

        private const val TAG = "ThingCallModuleUtil"

        /**
         * Gets the unique identification code for the application installed on the device
         */
        @JvmStatic
        fun getAppDeviceId(): String {
            return PhoneUtil.getDeviceID(null)
        }

        /**
         * Gets the UID of the currently logged-in user
         */
        @JvmStatic
        fun getUid(): String {
            // Yields an empty string when there is no logged-in user or the user has no uid, so
            // callers cannot tell these cases apart.
            return ThingHomeSdk.getUserInstance().user?.uid ?: ""
        }

        @JvmStatic
        fun getPartnerIdentity(): String {
            return ThingHomeSdk.getUserInstance().user?.partnerIdentity ?: ""
        }

        @JvmStatic
        fun currentTimeMillis(): Long {
            // Treats currentTimeStamp as seconds and scales it by 1000, so 1700 becomes 1700000.
            return TimeStampManager.instance().currentTimeStamp * 1000
        }

        @JvmStatic
        fun currentTime(): Long {
            return TimeStampManager.instance().currentTimeStamp
        }

        //Query the device information
        @JvmStatic
        suspend fun queryDeviceBean(devId: String): Result<DeviceBean?> =
            suspendCancellableCoroutine {
                val iThingDevicePlugin =
                    PluginManager.service(IThingDevicePlugin::class.java)
                val thingSmartDeviceInstance =
                    iThingDevicePlugin?.getThingSmartDeviceInstance()

                // A missing plugin or device instance ends the query with a failure, so the caller
                // does not stay suspended.
                if (thingSmartDeviceInstance == null) {
                    it.resume(Result.failure(Exception("deviceInstance is null")))
                    return@suspendCancellableCoroutine
                }
                //Query the device information
                val dev = thingSmartDeviceInstance.getDev(devId)
                if (dev == null) {
                    L.d(TAG, "deviceBean cache is null")
                    //Not in the local cache, query it instead
                    thingSmartDeviceInstance.queryDev(devId, object : IThingDataCallback<DeviceBean> {
                        override fun onSuccess(result: DeviceBean?) {
                            // A successful remote query may still deliver a null bean, which is
                            // passed on as a success.
                            it.resume(Result.success(result))
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            // errorCode is dropped, and a null errorMessage gives an Exception
                            // with a null message.
                            it.resume(Result.failure(Exception(errorMessage)))
                        }
                    })
                    // Returning here keeps the cached-path resume below from also running, because
                    // resuming a continuation twice throws.
                    return@suspendCancellableCoroutine
                }
                it.resume(Result.success(dev))
            }

    }
}
