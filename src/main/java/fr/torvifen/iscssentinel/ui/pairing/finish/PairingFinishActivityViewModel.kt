/*
 * View model for the last pairing screen. It reads the product name, a default picture and the
 * paired device from the use case, and tracks what the user edits: whether the name is empty, the
 * chosen picture file, the favorite flag and the gate type. saveDevice sends the name and picture
 * saves at the same time. It then fires a one-shot event on success, or passes the first failure
 * to handleApiError. Camera and smart garage function objects are built from the device id at
 * construction and unregistered in onCleared.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.finish.DevicePairingFinishUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.model.SmartGarageFunction
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PairingFinishActivityViewModel(
    pairingInfo: PairingInfo,
    private val devicePairingFinishUseCase: DevicePairingFinishUseCase
) : BaseViewModel() {

    val productName = devicePairingFinishUseCase.getProduct()
        .map { it.name }

    val emptyPicture = ProductReference.fromValue(pairingInfo.productId).getEmptyPicture()

    val device = devicePairingFinishUseCase.getDevice(pairingInfo.deviceId)

    private val _isFinishButtonEnable = MutableLiveData<Boolean>()
    val isFinishButtonEnable: LiveData<Boolean>
        get() = _isFinishButtonEnable

    private var _productPictureUrl: String = ""
    /**
     * Mediator whose Boolean says whether a new picture was chosen; it also records the device's
     * picture URL, or an empty string when the device or URL is null.
     */
    private val _pictureEdited = MediatorLiveData<Boolean>()
        .apply {
            // Starts at false so the non-null assertion in saveDevice holds before setCurrentFile
            // is ever called.
            value = false
            addSource(device) {
                _productPictureUrl = it?.productPictureUrl ?: ""
                // Setting the current value again leaves the flag unchanged but notifies observers
                // again each time the device emits.
                value = value
            }
        }
    val pictureEdited: LiveData<Boolean>
        get() = _pictureEdited

    private val _isFavorite = MutableLiveData(true)
    val isFavorite: LiveData<Boolean>
        get() = _isFavorite

    private val _onDeviceEdited = SingleLiveEvent<Unit>()
    val onDeviceEdited: LiveData<Unit>
        get() = _onDeviceEdited

    private val _selectedGateType = MutableLiveData(SmartGarageType.GARAGE)
    val selectedGateType: LiveData<SmartGarageType>
        get() = _selectedGateType

    private var _pictureFile: File? = null
    val pictureFile: File?
        get() = _pictureFile

    private val _pairingInfo: PairingInfo = pairingInfo

    // Camera specific config
    private val _sdcardRecording: MutableLiveData<CameraFunction.SDRecord> = MutableLiveData<CameraFunction.SDRecord>().apply {
        // The callback sets the LiveData to its own current value, so observers are notified
        // whenever the function object calls it; the same pattern is used for the other three
        // function objects.
        value = CameraFunction.SDRecord(pairingInfo.deviceId, { value = value })
    }

    val sdcardRecording: LiveData<CameraFunction.SDRecord>
        get() = _sdcardRecording

    private val _recordMode: MutableLiveData<CameraFunction.CameraRecordMode> = MutableLiveData<CameraFunction.CameraRecordMode>().apply {
        value = CameraFunction.CameraRecordMode(pairingInfo.deviceId, { value = value })
    }

    val recordMode: LiveData<CameraFunction.CameraRecordMode>
        get() = _recordMode

    // Smart Garage specific config
    private val _smartGarageVoiceControl: MutableLiveData<SmartGarageFunction.SmartGarageVoiceControl> = MutableLiveData<SmartGarageFunction.SmartGarageVoiceControl>().apply {
        value = SmartGarageFunction.SmartGarageVoiceControl(pairingInfo.deviceId, { value = value })
    }

    private val _smartGarageVoiceControlSettings: MutableLiveData<SmartGarageFunction.SmartGarageVoiceControlSettings> = MutableLiveData<SmartGarageFunction.SmartGarageVoiceControlSettings>().apply {
        value = SmartGarageFunction.SmartGarageVoiceControlSettings(pairingInfo.deviceId, { value = value })
    }

    fun saveDevice(deviceId: String, deviceName: String) {
        setLoading(true)

        viewModelScope.launch {
            // Both async blocks start at once and run concurrently in viewModelScope; a missing
            // gate type falls back to GARAGE and a missing favorite flag to true.
            val saveNameResult = async {
                val gateType = _selectedGateType.value ?: SmartGarageType.GARAGE
                devicePairingFinishUseCase.saveDevice(deviceId, deviceName, null, gateType = gateType.value, linkedDeviceId = device.value?.linkedDeviceId, linkedChannel = device.value?.linkedDeviceChannel, isFavorite = _isFavorite.value ?: true)
            }
            val savePictureResult = async {
                // No new picture means an immediate Success, so only the name save decides the
                // outcome.
                if (pictureEdited.value!!.not())
                    Success()
                else
                    devicePairingFinishUseCase.saveDevicePicture(deviceId, pictureFile!!)
            }
            // Voice control is switched on before either result is awaited, so it happens whether
            // or not the saves succeed.
            if(ProductReference.isSmartGarage(_pairingInfo.productReference.productId)) {
                enableSmartGarageVoiceControl()
            }

            // The && short-circuits, so when the name save fails the picture result is not awaited
            // at this point.
            if (saveNameResult.await() is Success && savePictureResult.await() is Success) {
                _onDeviceEdited.call()
                setLoading(false)
                return@launch
            }

            // A name failure takes precedence; if the name save succeeded, it is the picture
            // result that failed.
            if (saveNameResult.await() is Failure) {
                handleApiError((saveNameResult.await() as Failure).error)
            } else {
                handleApiError((savePictureResult.await() as Failure).error)
            }

            setLoading(false)
        }
    }

    private var deviceNameTextChangeJob: Job? = null

    fun bindDeviceNameTextChange(textChange: Flow<CharSequence>) {
        // The previous collection is cancelled, so only the most recently bound flow drives the
        // button.
        deviceNameTextChangeJob?.cancel()
        deviceNameTextChangeJob = viewModelScope.launch {
            textChange
                .onEach { _isFinishButtonEnable.value = it.isNotEmpty() }
                .collect()
        }
    }

    fun setCurrentFile(file: File?) {
        // The flag and the file change together; passing null clears the edit, so no picture
        // upload is sent.
        _pictureEdited.value = file != null
        _pictureFile = file
    }

    fun setGateType(gateType: SmartGarageType) {
        _selectedGateType.value = gateType
    }

    fun toggleFavorite() {
        // The initial value of true keeps the non-null assertion valid.
        _isFavorite.value = !_isFavorite.value!!
    }

    fun saveWifiInfo(ssid: String, password: String) {
        devicePairingFinishUseCase.saveWifiInfo(ssid, password)
    }

    fun enableAutoUpdateFirmware(deviceId: String) {
        viewModelScope.launch {
            devicePairingFinishUseCase.enableAutoUpdateFirmware(deviceId)
        }
    }

    fun getLinkedDevice(deviceId: String): Device? {
        // Returns the LiveData's value at the moment of the call, which is null if nothing has
        // been emitted yet.
        return devicePairingFinishUseCase.getDevice(deviceId).value
    }

    private fun enableSmartGarageVoiceControl() {
        // Both writes go through safe calls, so they do nothing when a LiveData holds no function
        // object.
        _smartGarageVoiceControl.value?.value = "open"
        _smartGarageVoiceControlSettings.value?.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // Each of the four function objects created at construction is unregistered once the view
        // model is cleared.
        _sdcardRecording.value?.unregister()
        _recordMode.value?.unregister()
        _smartGarageVoiceControl.value?.unregister()
        _smartGarageVoiceControlSettings.value?.unregister()
    }
}
