/*
 * Backs a QR-code pairing screen by merging Wi-Fi and location state into one `wifiState`,
 * deriving a form-validity flag from two text fields and that connection flag, and checking a
 * device id through the use case. Results go out as one-shot events. The view model observes the
 * process lifecycle and restarts the Wi-Fi provider each time the app starts, until `onCleared`
 * unregisters it and stops both providers. Property initializers and the two init blocks run in
 * declaration order, so `_wifiState` has its sources before `wifiConnectionValid` maps it.
 */
package fr.torvifen.iscssentinel.ui.pairing.qrcodescan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.pairing.qrcodescan.QrCodeScanUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.location.LocationState
import fr.torvifen.iscssentinel.common.location.LocationStateProvider
import fr.torvifen.iscssentinel.common.wifi.WifiState
import fr.torvifen.iscssentinel.common.wifi.WifiStateProvider
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class QrCodeScanActivityViewModel(
    private val qrCodeScanUseCase: QrCodeScanUseCase,
    private val wifiStateProvider: WifiStateProvider,
    private val locationStateProvider: LocationStateProvider
) : BaseViewModel(), LifecycleEventObserver {

    private val _wifiState = MediatorLiveData<WifiState>()
    val wifiState: LiveData<WifiState> = _wifiState

    init {
        // Seeds the merged state with the provider's current value, so the location source below
        // has something to copy. If the provider holds null, the merged value stays null until
        // Wi-Fi emits, because `?.copy` yields null.
        _wifiState.value = wifiStateProvider.wifiState.value
        _wifiState.addSource(wifiStateProvider.wifiState) { wifiState ->
            _wifiState.value = wifiState.copy(
                isConnected = wifiState.isConnected && (wifiStateProvider.wifiState.value?.isConnected ?: false)
            )
        }
        // The location state drives the connection flag, and a refresh once location becomes available
        _wifiState.addSource(locationStateProvider.locationState) { locationState ->
            _wifiState.value = _wifiState.value?.copy(isConnected = locationState.isConnected)
            if (locationState.isConnected) {
                wifiStateProvider.forceRefresh()
            }
        }
    }

    /**
     * Because this is mapped from the merged state, a location change flips the form's connection
     * flag as well as a Wi-Fi change.
     */
    private val wifiConnectionValid = wifiState.map { it.isConnected }
    val locationState: LiveData<LocationState> = locationStateProvider.locationState

    private val _isValidQrCode = MutableLiveData(false)
    val isValidQrCode: LiveData<Boolean> = _isValidQrCode

    private val _onRequireLocationPermission = SingleLiveEvent<Unit>()
    val onRequireLocationPermission: LiveData<Unit> = _onRequireLocationPermission

    private val _onValidDeviceId = SingleLiveEvent<Product>()
    val onValidDeviceId: LiveData<Product> = _onValidDeviceId

    private val _onInvalidDeviceId = SingleLiveEvent<Unit>()
    val onInvalidDeviceId: LiveData<Unit> = _onInvalidDeviceId

    private val _wifiPasswordValid = MutableLiveData(false)
    private val _deviceIdValid = MutableLiveData(false)

    /**
     * All three sources share one observer that recomputes the AND of the three flags, and a null
     * counts as false. For example, password "abc", empty device id and connected gives false.
     */
    private val isFormValidMediator = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Boolean> {
            value = _wifiPasswordValid.value == true &&
                    _deviceIdValid.value == true &&
                    wifiConnectionValid.value == true
        }
        addSource(_wifiPasswordValid, observer)
        addSource(_deviceIdValid, observer)
        addSource(wifiConnectionValid, observer)
    }

    val isFormValid: LiveData<Boolean> = isFormValidMediator
    private val _onShowDialog = SingleLiveEvent<Unit>()
    private val _onGoToDashboard = SingleLiveEvent<Unit>()
    val onShowExitDialog: LiveData<Unit> = _onShowDialog
    val onGoToDashboard: LiveData<Unit> = _onGoToDashboard

    private var pairingMode = PairingModeInt.DEFAULT

    /**
     * Set to false in `onCleared`, so a lifecycle event arriving after clearing triggers no
     * refresh.
     */
    private var useView = true

    init {
        // The process lifecycle brings a newly added observer up to its current state, so if the
        // app is already started, `ON_START` arrives here at once and refreshes Wi-Fi.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // When permission is needed, the view is asked to request it instead of refreshing Wi-Fi.
        // The location provider is started in either case.
        if (wifiStateProvider.requireLocationPermission()) {
            _onRequireLocationPermission.call()
        } else {
            onEnterForeground()
        }
        locationStateProvider.start()
    }

    private fun onEnterForeground() {
        if (useView) {
            refreshWifiState()
        }
    }

    /**
     * Only `ON_START` of the whole process is handled, meaning the app returning to the
     * foreground; every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onEnterForeground()
            else -> {}
        }
    }

    fun getWifiPassword(ssid: String): String? {
        return qrCodeScanUseCase.getWifiPassword(ssid)
    }

    fun saveWifiInfo(ssid: String, password: String) {
        qrCodeScanUseCase.saveWifiInfo(ssid, password)
    }

    fun setPairingMode(pairing: PairingModeInt) {
        pairingMode = pairing
    }

    /**
     * Returns the negation of the provider's permission check.
     */
    fun locationState(): Boolean {
        return !locationStateProvider.locationPermission()
    }

    /**
     * Restarts the provider by stopping and then starting it. This also runs on every foreground
     * entry through `onEnterForeground`.
     */
    fun refreshWifiState() {
        wifiStateProvider.stop()
        wifiStateProvider.start()
    }

    fun refreshLocationState() {
        locationStateProvider.stop()
        locationStateProvider.start()
    }

    /**
     * Shows loading, awaits the use case in `viewModelScope`, then hides loading after either
     * branch. If the scope is cancelled first, `setLoading(false)` is not reached.
     */
    fun checkDeviceId(deviceId: String) {
        setLoading(true)
        viewModelScope.launch {
            when (val result = qrCodeScanUseCase.checkDeviceId(deviceId)) {
                is Success -> {
                    // The product event is emitted before the flag becomes true, so observers of
                    // the event see the flag still false.
                    _onValidDeviceId.setValue(result.data)
                    _isValidQrCode.setValue(true)
                }
                is Failure -> {
                    _isValidQrCode.setValue(false)
                    // Only an invalid device id gets its own event; every other error goes to the
                    // base class's `handleApiError`.
                    if (result.error is ApiError.InvalidDeviceId) {
                        _onInvalidDeviceId.call()
                    } else {
                        handleApiError(result.error)
                    }
                }
            }
            setLoading(false)
        }
    }

    /**
     * Undoes what init did: it removes the process observer and stops both providers.
     */
    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        wifiStateProvider.stop()
        locationStateProvider.stop()
        useView = false
    }

    /**
     * Collects until the view model is cleared. Each emission marks the password valid exactly
     * when it is non-empty.
     */
    fun bindWifiPasswordTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach {
                    _wifiPasswordValid.value = it.isNotEmpty()
                }
                .collect()
        }
    }

    fun bindDeviceIdTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach {
                    // Any edit to the device id discards the earlier successful check, so the back
                    // press then goes straight to the dashboard.
                    _isValidQrCode.value = false
                    _deviceIdValid.value = it.isNotEmpty()
                }
                .collect()
        }
    }

    fun setIsQrCodeValid(isValid: Boolean) {
        _isValidQrCode.value = isValid
    }

    fun onBackClick() {
        // The value is never null here, since it starts as false and is only assigned Booleans. A
        // validated QR code asks for exit confirmation; otherwise navigation goes to the
        // dashboard.
        if (_isValidQrCode.value!!) {
            _onShowDialog.call()
        } else {
            _onGoToDashboard.call()
        }
    }
}
