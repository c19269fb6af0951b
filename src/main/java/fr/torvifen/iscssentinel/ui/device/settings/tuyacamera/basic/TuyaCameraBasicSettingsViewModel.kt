/*
 * Exposes eight camera settings for one device, each as a CameraFunction object created in init
 * and held in its own LiveData. Every object gets the device id, and night vision, volume and PTZ
 * calibration also get the product id. Each object receives a callback that re-sets its LiveData's
 * value so observers see updates. isAllowedForWdrMode reports, from the product reference, whether
 * the WDR setting applies. onCleared unregisters all eight objects.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.basic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

/**
 * TuyaCamera basic settings view model
 */
class TuyaCameraBasicSettingsViewModel(deviceInfo: DeviceInfo) : BaseViewModel() {

    /**
     * These are declared without an initializer, and Kotlin checks that init assigns each backing
     * LiveData exactly once.
     */
    private val _flip: MutableLiveData<CameraFunction.Flip>
    val flip: LiveData<CameraFunction.Flip>
        get() = _flip

    private val _timeWatermark: MutableLiveData<CameraFunction.TimeWatermark>
    val timeWatermark: LiveData<CameraFunction.TimeWatermark>
        get() = _timeWatermark

    private val _lightIndicator: MutableLiveData<CameraFunction.LightIndicator>
    val lightIndicator: LiveData<CameraFunction.LightIndicator>
        get() = _lightIndicator

    private val _nightVisionMode: MutableLiveData<CameraFunction.NightVisionMode>
    val nightVisionMode: LiveData<CameraFunction.NightVisionMode>
        get() = _nightVisionMode

    private val _motionTracking: MutableLiveData<CameraFunction.MotionTracking>
    val motionTracking: LiveData<CameraFunction.MotionTracking>
        get() = _motionTracking

    private val _volumeControl: MutableLiveData<CameraFunction.VolumeControl>
    val volumeControl: LiveData<CameraFunction.VolumeControl>
        get() = _volumeControl

    private val _ptzCalibration: MutableLiveData<CameraFunction.PtzCalibration>
    val ptzCalibration: LiveData<CameraFunction.PtzCalibration>
        get() = _ptzCalibration

    private val _wdrMode: MutableLiveData<CameraFunction.WdrMode>
    val wdrMode: LiveData<CameraFunction.WdrMode>
        get() = _wdrMode

    /**
     * Computed once at construction: the product id is mapped to a ProductReference and checked
     * against WDR_MODE_ALLOWED_PRODUCT_REF, so only SVI0073 yields true. It is ready before init
     * runs, because property initializers and init blocks execute in declaration order.
     */
    private val isAllowedForWdrMode = WDR_MODE_ALLOWED_PRODUCT_REF.contains(
        ProductReference.fromValue(
            deviceInfo.productId
        )
    )

    fun isAllowedForWdrMode() = isAllowedForWdrMode

    init {
        _flip = MutableLiveData<CameraFunction.Flip>().apply {
            value = CameraFunction.Flip(deviceInfo.deviceId) {
                // Inside apply, value is this LiveData's value, so assigning it to itself sends
                // the same object to observers again.
                value = value
            }
        }
        _timeWatermark = MutableLiveData<CameraFunction.TimeWatermark>().apply {
            value = CameraFunction.TimeWatermark(deviceInfo.deviceId) {
                value = value
            }
        }
        _lightIndicator = MutableLiveData<CameraFunction.LightIndicator>().apply {
            value = CameraFunction.LightIndicator(deviceInfo.deviceId) {
                value = value
            }
        }
        _nightVisionMode = MutableLiveData<CameraFunction.NightVisionMode>().apply {
            value = CameraFunction.NightVisionMode(deviceInfo.deviceId, deviceInfo.productId) {
                value = value
            }
        }
        _motionTracking = MutableLiveData<CameraFunction.MotionTracking>().apply {
            value = CameraFunction.MotionTracking(deviceInfo.deviceId) {
                value = value
            }
        }
        _volumeControl = MutableLiveData<CameraFunction.VolumeControl>().apply {
            value = CameraFunction.VolumeControl(deviceInfo.deviceId, deviceInfo.productId) {
                value = value
            }
        }
        _ptzCalibration = MutableLiveData<CameraFunction.PtzCalibration>().apply {
            value = CameraFunction.PtzCalibration(deviceInfo.deviceId, deviceInfo.productId) {
                value = value
            }
        }
        // WdrMode is created even when isAllowedForWdrMode is false, because that flag does not
        // gate its creation.
        _wdrMode = MutableLiveData<CameraFunction.WdrMode>().apply {
            value = CameraFunction.WdrMode(deviceInfo.deviceId) {
                value = value
            }
        }
    }

    /**
     * Unregisters each of the eight functions created in init, so none stays registered after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        _motionTracking.value?.unregister()
        _nightVisionMode.value?.unregister()
        _lightIndicator.value?.unregister()
        _timeWatermark.value?.unregister()
        _flip.value?.unregister()
        _wdrMode.value?.unregister()
        _volumeControl.value?.unregister()
        _ptzCalibration.value?.unregister()
    }

    companion object {
        /**
         * Products for which isAllowedForWdrMode returns true.
         */
        private val WDR_MODE_ALLOWED_PRODUCT_REF = listOf(ProductReference.SVI0073)
    }
}
