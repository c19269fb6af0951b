/*
 * Builds one CameraFunction object per motion, siren and watermark setting of a single device.
 * Each object sits in its own MutableLiveData and reaches the screen only through a read-only
 * LiveData getter. Every object gets a callback that re-sets its LiveData to the same instance, so
 * observers update when it reports a change. Two product-reference lists decide which optional
 * features the device supports. onCleared unregisters all nine objects.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraMotionDetectionSettingsViewModel(deviceInfo: DeviceInfo) : BaseViewModel() {

    companion object {
        /**
         * Product references allowed motion-area editing. CFI0033 and SVI0075 are also in the
         * humanoid list, so both flags are true for them, while SVI0066 gets only motion area.
         */
        private val MOTION_AREA_ALLOWED_PRODUCT_REF = listOf(
            ProductReference.CFI0033,
            ProductReference.SVI0066,
            ProductReference.SVI0075,
        )
        /**
         * Product references allowed humanoid detection; membership is tested with contains, so
         * the order of entries has no effect.
         */
        private val MOTION_HUMANOID_ALLOWED_PRODUCT_REF = listOf(
            ProductReference.CFI0033,
            ProductReference.SVI0069,
            ProductReference.SVI0070,
            ProductReference.SVI0072,
            ProductReference.SVI0073,
            ProductReference.SVI0074,
            ProductReference.SVI0075,
        )
    }

    /**
     * Each field here is created eagerly with the ViewModel for every device, whatever
     * isAllowedForMotionArea or isAllowedForMotionHumanoid say.
     */
    private val _motionDetection = MutableLiveData<CameraFunction.MotionDetection>().apply {
        value = CameraFunction.MotionDetection(deviceInfo.deviceId, fun() {
            // The anonymous function's this is the enclosing MutableLiveData, so the callback
            // re-posts the same object and must be invoked on the main thread.
            value = this.value
        })
    }
    private val _motionDetectionSensitivity = MutableLiveData<CameraFunction.MotionDetectionSensitivity>().apply {
        value = CameraFunction.MotionDetectionSensitivity(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _motionAreaToggle = MutableLiveData<CameraFunction.MotionAreaToggle>().apply {
        value = CameraFunction.MotionAreaToggle(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _motionAreaZone = MutableLiveData<CameraFunction.MotionAreaZone>().apply {
        value = CameraFunction.MotionAreaZone(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _timeWatermark = MutableLiveData<CameraFunction.TimeWatermark>().apply {
        value = CameraFunction.TimeWatermark(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _motionHumanoidToggle = MutableLiveData<CameraFunction.MotionHumanoidToggle>().apply {
        value = CameraFunction.MotionHumanoidToggle(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _autoSirenToggle = MutableLiveData<CameraFunction.AutoSiren>().apply {
        value = CameraFunction.AutoSiren(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }

    private val _sirenVolume = MutableLiveData<CameraFunction.SirenVolume>().apply {
        value = CameraFunction.SirenVolume(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }
    private val _motionPIRSensitivity = MutableLiveData<CameraFunction.MotionPIRSensitivity>().apply {
        value = CameraFunction.MotionPIRSensitivity(deviceInfo.deviceId, fun() {
            value = this.value
        })
    }

    /**
     * Computed once at construction from deviceInfo.productId; any id whose ProductReference is
     * not listed yields false.
     */
    val isAllowedForMotionArea = MOTION_AREA_ALLOWED_PRODUCT_REF.contains(ProductReference.fromValue(deviceInfo.productId))
    val isAllowedForMotionHumanoid = MOTION_HUMANOID_ALLOWED_PRODUCT_REF.contains(ProductReference.fromValue(deviceInfo.productId))

    /**
     * Each getter returns the private MutableLiveData typed as LiveData, so only this ViewModel
     * can push new values.
     */
    val motionDetection : LiveData<CameraFunction.MotionDetection>
        get() = _motionDetection
    val motionDetectionSensitivity : LiveData<CameraFunction.MotionDetectionSensitivity>
        get() = _motionDetectionSensitivity
    val motionAreaToggle : LiveData<CameraFunction.MotionAreaToggle>
        get() = _motionAreaToggle
    val motionAreaZone : LiveData<CameraFunction.MotionAreaZone>
        get() = _motionAreaZone
    val timeWatermark : LiveData<CameraFunction.TimeWatermark>
        get() = _timeWatermark
    val motionHumanoidToggle : LiveData<CameraFunction.MotionHumanoidToggle>
        get() = _motionHumanoidToggle
    val autoSirenToggle : LiveData<CameraFunction.AutoSiren>
        get() = _autoSirenToggle
    val sirenVolume : LiveData<CameraFunction.SirenVolume>
        get() = _sirenVolume
    val motionPIRSensitivity : LiveData<CameraFunction.MotionPIRSensitivity>
        get() = _motionPIRSensitivity

    /**
     * Unregisters all nine objects so none keeps calling back into a LiveData whose ViewModel is
     * gone; ?. skips any field whose value is null.
     */
    override fun onCleared() {
        super.onCleared()
        _motionDetectionSensitivity.value?.unregister()
        _motionDetection.value?.unregister()
        _motionAreaToggle.value?.unregister()
        _motionAreaZone.value?.unregister()
        _timeWatermark.value?.unregister()
        _motionHumanoidToggle.value?.unregister()
        _autoSirenToggle.value?.unregister()
        _sirenVolume.value?.unregister()
        _motionPIRSensitivity.value?.unregister()
    }
}
