package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history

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
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Messages are read through deviceRepository, but deletion goes directly through the SDK message
 * instance.
 */
class TuyaSmartGarageHistoryViewModel(
    private val deviceRepository: DeviceRepository
) : BaseViewModel() {
    // Liste des messages de la date sélectionnée
    private val _messages = MutableLiveData(emptyList<CameraMessageBean>())
    /**
     * Read-only view. It holds an empty list rather than null until the first fetch succeeds.
     */
    val messages: LiveData<List<CameraMessageBean>> get() = _messages

    // Date sélectionnée
    private val _selectedDate = MutableLiveData<Date>()
    /**
     * This exposes the mutable type, so callers can also write the selected date.
     */
    val selectedDate: MutableLiveData<Date> get() = _selectedDate

    // Instance du message SDK
    private var messageInstance: IThingMessage = ThingHomeSdk.getMessageInstance()

    /**
     * Cette fonction permet de récupérer l'historique des alarmes de la caméra pour une
     * date donnée via le repository
     * @param date : date
     * @param deviceId : id du device
     */
    fun getMessageForDate(date: Date, deviceId: String) {
        // Lancer la récupération des messages dans le scope du ViewModel
        viewModelScope.launch {
            // Récupération de la date sélectionnée
            _selectedDate.value = date
            // Récupération des messages depuis le repository
            val result =
                deviceRepository.getTuyaCameraAlarmForDate(deviceId, date, 1000, 0) as? Success
            // Mise à jour de la liste des messages
            _messages.value = result?.data ?: emptyList()
        }
    }

    /**
     * Cette fonction permet de supprimer les messages de la date sélectionnée
     * via le SDK Tuya
     */
    fun deleteMessageSelectedDate() {
        // Récupération des messages
        val messages = _messages.value ?: return
        // Récupération de leur id
        val listMessageId = messages.map { it.id }
        // Suppression des messages par leur id
        messageInstance.deleteMessages(listMessageId, object : IBooleanCallback {
            // Errors are ignored. The list is left unchanged, so the messages stay on screen.
            override fun onError(code: String?, error: String?) {

            }

            override fun onSuccess() {
                // Clearing the list makes the activity's observer install an empty adapter.
                // Nothing is fetched again.
                _messages.value = emptyList()
            }
        })
    }
}
