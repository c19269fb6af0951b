/*
 * Links a device to a camera in the current home, using the device and home repositories.
 * Repository devices are mapped to dashboard widgets and republished through a mediator, sorted by
 * name. The current home is mapped in the same way. The suspend calls read the current home id
 * first, then call the device repository.
 */
package fr.torvifen.domain.interaction.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import fr.torvifen.domain.interaction.dashboard.DashboardDevice
import fr.torvifen.domain.interaction.dashboard.DashboardHome
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.interaction.dashboard.toDashboardHome
import fr.torvifen.domain.interaction.dashboard.toDashboardWidget
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DeviceAssociatedCameraUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : DeviceAssociatedCameraUseCase {

    private val _deviceDashboardWidgetList = MediatorLiveData<List<DashboardWidget>>()
    override val currentHome: LiveData<DashboardHome>

    /**
     * Emits one widget per repository device, in repository order.
     */
    private val deviceLive = deviceRepository.getDevices().map { deviceList ->
        deviceList.map { device ->
            device.toDashboardWidget()
        }
    }

    private val deviceTabObserver = Observer<List<DashboardDevice>> {
        // Ignores its argument and re-reads the latest value of deviceLive. A null value yields an
        // empty list, and sorting by name gives a stable display order.
        _deviceDashboardWidgetList.value = deviceLive.value.orEmpty().sortedBy { it.name }
    }

    init {
        // Seeds an empty list so observers get a value before any devices arrive.
        _deviceDashboardWidgetList.value = emptyList()

        // LiveData forwards deviceLive updates only while this mediator itself has an active
        // observer.
        _deviceDashboardWidgetList.addSource(deviceLive, deviceTabObserver)
        currentHome =
            homeRepository.getCurrentHome().map { home -> home.toDashboardHome(true) }
    }

    override val deviceDashboardWidgetList: LiveData<List<DashboardWidget>>
        get() = _deviceDashboardWidgetList

    override suspend fun getDashboardWidget(): Result<Unit> = coroutineScope {
        val homeId = homeRepository.getCurrentHomeId()
        // Only a Success maps to Success(Unit). Any other result becomes a generic UnknownError,
        // so the repository's own error detail is not passed on.
        val result = async { deviceRepository.loadDevices(homeId) }.await()
        if (result is Success) {
            Success(Unit)
        } else {
            Failure(ApiError.UnknownError("Error during data loading"))
        }
    }

    /**
     * Returns a new LiveData on each call, which emits null whenever no device has a matching sid.
     */
    override fun getDevice(deviceId: String): LiveData<Device?> {
        return deviceRepository.getDevices().map { deviceList ->
            deviceList.firstOrNull { device -> device.sid == deviceId }
        }
    }

    override suspend fun editDeviceAssociatedCamera(
        deviceId: String,
        linkedDeviceId: String?,
        linkedChannel: Int?
    ): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.editDeviceAssociatedCamera(
            deviceId,
            homeId,
            linkedDeviceId,
            linkedChannel
        )
    }
}
