/*
 * Contract for linking a device to a camera in the current home. It covers loading devices,
 * observing one device, the widget list and the current home, and sending a new link whose device
 * id and channel may each be null.
 */
package fr.torvifen.domain.interaction.device

import androidx.lifecycle.LiveData

import fr.torvifen.domain.interaction.dashboard.DashboardHome
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface DeviceAssociatedCameraUseCase {

    suspend fun getDashboardWidget(): Result<Unit>
    fun getDevice(deviceId: String): LiveData<Device?>
    suspend fun editDeviceAssociatedCamera(
        deviceId: String,
        linkedDeviceId: String?,
        linkedChannel: Int?
    ): Result<Unit>

    val currentHome: LiveData<DashboardHome>

    val deviceDashboardWidgetList: LiveData<List<DashboardWidget>>
}
