/*
 * Runs a BLE device search through the use case and adds a main-thread timeout to it. A Handler
 * ticks once per second and counts searchProgress up. Each scan result posts the new device list
 * and resets the count, so the timeout only fires after MAX_WAIT ticks with no new result. At the
 * timeout the search is cancelled and the searching flag is cleared. If the last posted list is
 * empty, a timeout message event is also sent. Construction starts the search at once, and
 * onCleared removes pending ticks and cancels the search.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBLEResearchUseCase
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TuyaBLEResearchActivityViewModel(
    private val useCase: TuyaBLEResearchUseCase
) : BaseViewModel() {

    companion object {
        private const val MAX_WAIT: Int = 60
        private const val PROGRESS_TICK : Long = 1000
    }

    /**
     * Counts ticks since the last reset, and reaching MAX_WAIT ends the search.
     */
    private var searchProgress = 0
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { increaseProgress() }

    private val _isSearching = MutableLiveData(false)
    private val _noDeviceScan = SingleLiveEvent<String>()
    private val _listDevice = MutableLiveData<List<TuyaBLEScanDevice>>(emptyList())
    private val _showBLENotEnabled = SingleLiveEvent<Unit>()

    val isSearching: LiveData<Boolean> get() = _isSearching
    val noDeviceScan: LiveData<String> get() = _noDeviceScan
    val listDevice: LiveData<List<TuyaBLEScanDevice>> get() = _listDevice
    val showBLENotEnabled: LiveData<Unit> get() = _showBLENotEnabled

    init {
        startResearch()

        // This check runs after the search has already started, so the Bluetooth-off event fires
        // while that search is running.
        val bt = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (!bt.adapter.isEnabled){
            _showBLENotEnabled.call()
        }
    }

    private fun startResearch() {
        startProgress()
        useCase.startSearch()
            .onEach {
                _listDevice.postValue(it)
                // every scan result restarts the timeout
                searchProgress = 0
            }
            .launchIn(viewModelScope)
    }

    fun stopRefresh() {
        useCase.cancelSearch()
    }

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(runnable)
        stopRefresh()
    }

    private fun startProgress() {
        _isSearching.value = true
        searchProgress = 0
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    /**
     * The check comes before the increment. From 0, the ticks at 1 s to 60 s raise the count to
     * 60, and the tick at 61 s stops, so the timeout lands about 61 s after the last reset.
     */
    private fun increaseProgress() {
        if (searchProgress >= MAX_WAIT) {
            stopProgress()
            return
        }
        searchProgress++
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun stopProgress() {
        _isSearching.value = false
        searchProgress = MAX_WAIT
        handler.removeCallbacks(runnable)
        stopRefresh()
        // The list starts out empty, never null, so the assertion holds. The timeout message is
        // sent only when the last posted list is empty.
        if (listDevice.value!!.isEmpty()){
            _noDeviceScan.value = context.getString(R.string.error_pairing_timeout)
        }
    }

}
