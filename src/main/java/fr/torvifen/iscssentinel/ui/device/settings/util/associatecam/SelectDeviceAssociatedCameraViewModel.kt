/*
 * Backs the screen for picking the camera linked to a device, exposing only the camera widgets
 * from the use case's dashboard widget list. Calling getDeviceTabDashboardWidget only triggers the
 * fetch and clears the loading flag; the widgets themselves reach observers through the mapped
 * LiveData. saveLinkedCamera persists the link and then emits the linked id once through
 * onCameraLinked. Both calls set loading before launching and clear it on either outcome,
 * forwarding failures to handleApiError.
 */
package fr.torvifen.iscssentinel.ui.device.settings.util.associatecam

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.interaction.device.DeviceAssociatedCameraUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatineCommand
import kotlinx.coroutines.launch

class SelectDeviceAssociatedCameraViewModel(
    private val deviceInfo: DeviceInfo,
    private val deviceAssociatedCameraUseCase: DeviceAssociatedCameraUseCase
) : BaseViewModel(), Loading {

    val deviceWidgetList: LiveData<List<DashboardWidget>> get() = _deviceTabDashboardWidgetList
    /**
     * filterIsInstance keeps only DashboardCamera entries, so a list of four widgets containing
     * one camera yields a one-element list.
     */
    private val _deviceTabDashboardWidgetList: LiveData<List<DashboardWidget>> = deviceAssociatedCameraUseCase.deviceDashboardWidgetList.map { deviceWidgetList ->
        deviceWidgetList.filterIsInstance<DashboardCamera>()
    }

    fun getDeviceTabDashboardWidget() {
        setLoading(true)
        viewModelScope.launch {
            // The Success value is not read, because the refreshed widgets arrive through
            // deviceDashboardWidgetList and the mapping above.
            when (val result = deviceAssociatedCameraUseCase.getDashboardWidget()) {
                is Success -> {
                    setLoading(false)
                }
                is Failure -> {
                    setLoading(false)
                    handleApiError(result.error)
                }
            }
        }
    }

    val device: LiveData<Device?> = deviceAssociatedCameraUseCase.getDevice(deviceInfo.deviceId)

    val currentHomeName: LiveData<String> = deviceAssociatedCameraUseCase.currentHome.map { home ->
        home.name
    }

    private val _onCameraLinked = SingleLiveEvent<String>()
    val onCameraLinked: LiveData<String> get() = _onCameraLinked

    /**
     * linkedChannel defaults to null and is passed unchanged to the use case.
     */
    fun saveLinkedCamera(linkedDeviceId: String, linkedChannel: Int? = null) {
        setLoading(true)
        viewModelScope.launch {
            when (val result = deviceAssociatedCameraUseCase.editDeviceAssociatedCamera(deviceInfo.deviceId, linkedDeviceId, linkedChannel)) {
                is Success -> {
                    setLoading(false)
                    // The event is set only after the save succeeds, so observers can react to a
                    // confirmed link.
                    _onCameraLinked.value = linkedDeviceId
                }
                is Failure -> {
                    setLoading(false)
                    handleApiError(result.error)
                }
            }
        }
    }

    // Parses the camera's channel switch value into a command
    fun getChannels(deviceId: String, productId: String): TuyaPlatineCommand? {
        // The channel switch's current value is read as a JSON string for this device and product.
        val originFullChannel = CameraFunction.SwitchChannel(deviceId, productId).currentValue
        // Gson returns null for a null string, and it throws JsonSyntaxException on malformed
        // JSON.
        return Gson().fromJson(originFullChannel, TuyaPlatineCommand::class.java)
    }
}
