/*
 * Holds the state of a group creation form as LiveData: whether the name is non-empty, a favorite
 * flag and the chosen devices. It derives two values from that state: the use case's devices minus
 * the chosen ones, and a flag that is true only when the name and the device selection are both
 * valid. The screen feeds text into bindNameTextChange, edits the selection and then calls
 * createGroup.
 */
package fr.torvifen.iscssentinel.ui.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.group.CreateGroupUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CreateGroupActivityViewModel(
    private val createGroupUseCase: CreateGroupUseCase
) : BaseViewModel() {

    /**
     * Fired by createGroup only when the use case returns Success.
     */
    private val _onGroupCreated = SingleLiveEvent<Unit>()
    val onGroupCreated: LiveData<Unit>
        get() = _onGroupCreated

    private val _validName = MutableLiveData<Boolean>()
    val validName: LiveData<Boolean>
        get() = _validName

    private val _isFavorite = MutableLiveData<Boolean>()
    val isFavorite: LiveData<Boolean>
        get() = _isFavorite

    private val _selectedDeviceList = MutableLiveData<List<Device>>()
    val selectedDeviceList: LiveData<List<Device>>
        get() = _selectedDeviceList

    /**
     * True once at least one device is chosen. It feeds validForm.
     */
    private val isSelectedDeviceListValid: LiveData<Boolean> = selectedDeviceList.map {
        it.isNotEmpty()
    }

    // Devices of the use case that are not selected yet
    private val _availableDeviceList: MediatorLiveData<List<Device>> = MediatorLiveData<List<Device>>().apply {
        // Both sources share this observer, so the list is rebuilt when either the selection or
        // the use case's list changes. For example, devices [a, b, c] with [b] chosen gives [a,
        // c].
        val observer = Observer<List<Device>> {
            this.value =
                createGroupUseCase.getDeviceList().value!!.filter { device: Device ->
                    !selectedDeviceList.value!!.contains(device)
                }
        }

        addSource(selectedDeviceList, observer)
        addSource(createGroupUseCase.getDeviceList(), observer)
    }
    val availableDeviceList: LiveData<List<Device>>
        get() = _availableDeviceList

    private val _validForm: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Boolean> {
            // Comparing with true makes an unset value count as invalid. For example, a non-empty
            // name with no devices gives false.
            this.value = validName.value == true && isSelectedDeviceListValid.value == true
        }

        addSource(validName, observer)
        addSource(isSelectedDeviceListValid, observer)
    }
    val validForm: LiveData<Boolean>
        get() = _validForm

    /**
     * Seeds every field so that the !! in toggleFavorite and in the available-device filter has a
     * value, and addDevice finds a non-null list.
     */
    init {
        _validName.value = false
        _isFavorite.value = false
        _selectedDeviceList.value = emptyList()
    }

    fun createGroup(name: String) {
        viewModelScope.launch {
            // A missing flag or list falls back to false or an empty list. A result that is
            // neither Success nor Failure does nothing.
            val result = createGroupUseCase.createGroup(name, isFavorite.value ?: false, selectedDeviceList.value ?: emptyList())

            if (result is Success) {
                _onGroupCreated.call()
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Collects until the ViewModel's scope ends. Each emission marks the name valid if it has any
     * character, so text of only spaces counts as valid.
     */
    fun bindNameTextChange(textChange: Flow<CharSequence>) {
        viewModelScope.launch {
            textChange
                .onEach {
                    _validName.value = it.isNotEmpty()
                }
                .collect()
        }
    }

    fun toggleFavorite() {
        _isFavorite.value = !isFavorite.value!!
    }

    /**
     * Copies the list and assigns the copy so observers get a new value. A device that is already
     * chosen is appended a second time.
     */
    fun addDevice(device: Device) {
        val newList = _selectedDeviceList.value?.toMutableList()
        if (newList != null) {
            newList.add(device)
            _selectedDeviceList.value = newList
        }
    }

    /**
     * Drops only the first equal entry. If none matches, the same content is reassigned and
     * observers still fire.
     */
    fun removeDevice(device: Device) {
        val newList = _selectedDeviceList.value?.toMutableList()
        if (newList != null) {
            newList.remove(device)
            _selectedDeviceList.value = newList
        }
    }
}
