/*
 * Holds the selected day and that day's alarm messages for the history screen. getMessageForDate
 * records the date, then replaces the list with the repository's result. deleteMessageSelectedDate
 * passes the ids of the current list to the SDK message instance and empties the list once the
 * deletion succeeds.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.sdk.api.IThingMessage
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import java.util.Date

class TuyaAlarmHistoryViewModel(private val deviceRepository: DeviceRepository) : BaseViewModel() {
    private val _messages = MutableLiveData<List<CameraMessageBean>>(emptyList())
    val messages: LiveData<List<CameraMessageBean>>
        get() = _messages

    private val _selectedDate = MutableLiveData<Date>()
    /**
     * Unlike messages, this is exposed as mutable, though the activity only reads and observes it.
     */
    val selectedDate: MutableLiveData<Date>
        get() = _selectedDate

    private var messageInstance: IThingMessage = ThingHomeSdk.getMessageInstance()

    fun getMessageForDate(date: Date, deviceId: String) {
        viewModelScope.launch {
            // The date is set before the fetch, so the header changes at once even if the request
            // then fails.
            _selectedDate.value = date
            // Only the first 1000 messages of the day are requested, starting at offset 0.
            val result = deviceRepository.getTuyaCameraAlarmForDate(
                deviceId = deviceId,
                date,
                limit = 1000,
                offset = 0
            )

            // On any other result the list is emptied, so the previous date's messages are neither
            // shown under the new date nor deleted with it.
            if (result is Success) {
                _messages.value = result.data
            } else {
                _messages.value = emptyList()
            }
        }
    }

    fun deleteMessageSelectedDate() {
        // Only the ids of the list now shown are deleted, with no new query for the date.
        messages.value?.let { items ->
            val ids = items.map { it.id }
            messageInstance.deleteMessages(ids, object : IBooleanCallback {
                override fun onSuccess() {
                    _messages.value = emptyList()
                }

                // On failure the list is left unchanged, so the messages stay visible.
                override fun onError(code: String?, error: String?) {}
            })
        }
    }

}
