/*
 * Holds the UI state for a live Tuya camera screen: panel toggles, and camera functions built from
 * the device's id and product id. Each CameraFunction gets a callback that re-assigns its own
 * LiveData value, so observers are notified when that function changes. Channel switching sends a
 * JSON command through the SwitchChannel function, then checks the reported value again after a
 * delay and retries until it matches or the retry cap is reached. All functions are unregistered
 * when the ViewModel is cleared.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.torvifen.domain.interaction.device.DeviceAssociatedCameraUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatineCommand
import unnamed.TuyaPlatineCommandAdapter

class TuyaCameraLiveViewModel(
    private val deviceId: String,
    private val deviceChannel: Int?,
    deviceAssociatedCameraUseCase: DeviceAssociatedCameraUseCase
) : BaseViewModel() {
    /**
     * Counts the commands sent in the current channel switch; it is reset to 0 both on success and
     * when the switch gives up.
     */
    var switchRetryCount = 0
    val switchRetryMaxCount = 5
    // LIVE DEVICE //
    private val _cameraDevice: LiveData<Device?> = deviceAssociatedCameraUseCase.getDevice(deviceId)

    // CHANNEL CAMERA VISIBILITY //
    private val _showJoystick = MutableLiveData(false)
    val showJoystick: LiveData<Boolean> = _showJoystick
    private val _showResolutionList = MutableLiveData(false)
    val showResolutionList: LiveData<Boolean> = _showResolutionList
    private val _showLightList = MutableLiveData(false)
    val showLightList: LiveData<Boolean> = _showLightList
    private val _showCameraBottomBar = MutableLiveData(true)
    val showCameraBottomBar: LiveData<Boolean> = _showCameraBottomBar

    /**
     * Built once, from whatever the device LiveData holds during construction; if it has no
     * productId then, this stays null. The same applies to the lock, gate and switch functions
     * below.
     */
    private val _lightMode: MutableLiveData<CameraFunction.NightVisionMode?> = MutableLiveData(_cameraDevice.value?.productId?.let {
        CameraFunction.NightVisionMode(deviceId, it) { _lightMode.value = _lightMode.value }
    })
    val lightMode: LiveData<CameraFunction.NightVisionMode?> = _lightMode

    private val _lockMode: MutableLiveData<CameraFunction.LockMode?> = MutableLiveData(_cameraDevice.value?.productId?.let {
        CameraFunction.LockMode(deviceId, it) { _lockMode.value = _lockMode.value }
    })
    val lockMode: LiveData<CameraFunction.LockMode?> = _lockMode
    private val _gateMode: MutableLiveData<CameraFunction.GateMode?> = MutableLiveData(_cameraDevice.value?.productId?.let {
        CameraFunction.GateMode(deviceId, it) { _gateMode.value = _gateMode.value }
    })
    val gateMode: LiveData<CameraFunction.GateMode?> = _gateMode

    private val _switchChannel: MutableLiveData<CameraFunction.SwitchChannel?> = MutableLiveData(_cameraDevice.value?.productId?.let {
        CameraFunction.SwitchChannel(deviceId, it) { _switchChannel.value = _switchChannel.value }
    })
    val switchChannel: LiveData<CameraFunction.SwitchChannel?> = _switchChannel

    /**
     * Emits true when at least one of lock, gate or channel switch reports available, and is
     * recomputed whenever any of them emits.
     */
    val accessActionAvailableMediator: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(_lockMode) { value = updateAccessActionAvailable() }
        addSource(_gateMode) { value = updateAccessActionAvailable() }
        addSource(_switchChannel) { value = updateAccessActionAvailable() }
    }

    private fun updateAccessActionAvailable(): Boolean {
        return (_lockMode.value?.available == true
                || _gateMode.value?.available == true
                || _switchChannel.value?.available == true
                )
    }

    private val _turnOffVideo = MediatorLiveData<CameraFunction.TurnOffVideo>().apply {
        value = CameraFunction.TurnOffVideo(deviceId) { this@apply.value = this@apply.value }
    }
    val turnOffVideo: LiveData<CameraFunction.TurnOffVideo> = _turnOffVideo

    private val _powerSupply: MutableLiveData<CameraFunction.PowerSupply> = MutableLiveData(CameraFunction.PowerSupply(deviceId) {
        _powerSupply.value = _powerSupply.value
    })
    val powerSupply: LiveData<CameraFunction.PowerSupply> = _powerSupply
    private val _battery: MutableLiveData<CameraFunction.Battery> = MutableLiveData(CameraFunction.Battery(deviceId) {
        _battery.value = _battery.value
    })
    val battery: LiveData<CameraFunction.Battery> = _battery

    fun clickShowJoystick() {
        // The non-null assertion holds because each toggle starts with a boolean and is only ever
        // given booleans.
        _showJoystick.value = !_showJoystick.value!!
    }

    fun clickResolution() {
        _showResolutionList.value = !_showResolutionList.value!!
    }

    fun clickLight() {
        _showLightList.value = !_showLightList.value!!
    }

    /**
     * Hiding or showing the bottom bar also closes both lists, so no list stays open on its own.
     */
    fun clickCameraView() {
        _showCameraBottomBar.value = !_showCameraBottomBar.value!!
        _showResolutionList.value = false
        _showLightList.value = false
    }

    fun hideResolutionList() {
        _showResolutionList.value = false
    }

    fun hideLightList() {
        _showLightList.value = false
    }

    /**
     * True only once the device has loaded, the function is available and the product id matches
     * SVI0063.
     */
    fun isLightModeAvailable(cameraFunction: CameraFunction.NightVisionMode): Boolean {
        return _cameraDevice.value != null
                && cameraFunction.available
                && _cameraDevice.value!!.productId == ProductReference.SVI0063.productId
    }

    fun setLightMode(value: CameraFunction.NightVisionModeValues) {
        _lightMode.value?.setValue(value)
        // After a choice is made, an open light list is closed.
        if (_showLightList.value!!) {
            clickLight()
        }
    }

    /**
     * Uses the adapter-backed Gson. A given deviceChannel is 1-based: channel 2 picks chs[1].
     * Without one, a cc other than 1 picks chs[cc - 1]. getOrNull makes an out-of-range index do
     * nothing.
     */
    fun initPlatineCommand() {
        val tuyaPlatineCommand =
            tuyaPlatineCommandGson.fromJson(_switchChannel.value?.currentValue, TuyaPlatineCommand::class.java)
        if (tuyaPlatineCommand != null) {
            val channelCount = tuyaPlatineCommand.cc
            if (deviceChannel != null) {
                tuyaPlatineCommand.chs.getOrNull(deviceChannel - 1)
                    ?.let { switchPlatineChannel(tuyaPlatineCommand, it) }
            } else if (channelCount != 1) {
                tuyaPlatineCommand.chs.getOrNull(channelCount - 1)
                    ?.let { switchPlatineChannel(tuyaPlatineCommand, it) }
            }
        }

    }

    fun unlock() {
        _lockMode.value?.setValue(true)
    }

    fun openGate() {
        _gateMode.value?.setValue(true)
    }

    /**
     * Parsed again on each read with a plain Gson, without the custom adapter used by
     * tuyaPlatineCommandGson.
     */
    val platineCommand: TuyaPlatineCommand?
        get() = Gson().fromJson(
            _switchChannel.value?.currentValue, TuyaPlatineCommand::class.java
        )

    /**
     * Used for both serialising outgoing switch commands and parsing the reported value, so both
     * go through TuyaPlatineCommandAdapter.
     */
    val tuyaPlatineCommandGson: Gson = GsonBuilder()
        .registerTypeAdapter(
            TuyaPlatineCommand::class.java, TuyaPlatineCommandAdapter(
                Gson()
            )
        )
        .create()

    /**
     * Each call sends one command and schedules one check. With a cap of 5, the counter reaches 5
     * after the fifth send, so a sixth call stops, clears loading and resets the counter. That
     * allows at most 5 sends, about 10 seconds in all.
     */
    fun switchPlatineChannel(platineCommand: TuyaPlatineCommand, selectedPlatine: TuyaPlatine) {
        if (switchRetryCount >= switchRetryMaxCount) {
            switchRetryCount = 0
            setLoading(false)
            return
        }
        switchRetryCount++
        val tuyaPLatineCommandUpdate = platineCommand.copy(
            cmd = 1,
            cc = selectedPlatine.id
        )
        val command = tuyaPlatineCommandGson.toJson(tuyaPLatineCommandUpdate)
        // Loading is only switched on if it is not already on, so retries do not emit it again.
        if (isLoading.value == false) {
            setLoading(true)
        }
        _switchChannel.value?.setValue(command)
        // After 2000 ms the current value reported by the device is parsed again. A cc other than
        // the target leads to another attempt with the updated command.
        Handler(android.os.Looper.getMainLooper()).postDelayed({
            if (tuyaPlatineCommandGson.fromJson(
                    _switchChannel.value?.currentValue, TuyaPlatineCommand::class.java
                ).cc != selectedPlatine.id
            ) {
                switchPlatineChannel(tuyaPLatineCommandUpdate, selectedPlatine)
            } else {
                switchRetryCount = 0
                setLoading(false)
            }
        }, 2000)
    }

    /**
     * Safe calls skip functions that were never built because no productId was present at
     * construction.
     */
    override fun onCleared() {
        super.onCleared()
        _lightMode.value?.unregister()
        _lockMode.value?.unregister()
        _gateMode.value?.unregister()
        _switchChannel.value?.unregister()
        _turnOffVideo.value?.unregister()
        _powerSupply.value?.unregister()
        _battery.value?.unregister()
    }
}
