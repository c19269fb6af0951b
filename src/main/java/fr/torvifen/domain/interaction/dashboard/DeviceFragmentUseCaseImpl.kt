/*
 * Turns the device, scenario and group lists from their repositories into dashboard widgets and
 * exposes each as a LiveData sorted by name. Each repository stream is mapped to widgets, and a
 * MediatorLiveData republishes the sorted result whenever that source changes. getDashboardWidget
 * starts the three loads for the current home in parallel and reports one combined Result. The
 * toggle methods forward a widget's sid to its repository, and the device toggles also pass the
 * current home id.
 */
package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GroupRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DeviceFragmentUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository,
    private val scenarioRepository: ScenarioRepository,
    private val groupRepository: GroupRepository
) : DeviceFragmentUseCase {
    /**
     * The mapping is rerun on every emission of the repository list, so the widgets stay in step
     * with the stored devices.
     */
    private val deviceLive: LiveData<List<DashboardDevice>> = deviceRepository.getDevices().map { deviceList ->
        deviceList.map {
            it.toDashboardWidget()
        }
    }
    private val scenarioLive: LiveData<List<DashboardScenario>> = scenarioRepository.getScenarios().map { scenarioList ->
        scenarioList.map {
            it.toDashboardWidget()
        }
    }
    private val groupLive: LiveData<List<DashboardGroup>> = groupRepository.getGroups().map { groupList ->
        groupList.map {
            it.toDashboardWidget()
        }
    }

    // Each tab publishes its widgets sorted by name
    private val deviceTabObserver = Observer<List<DashboardWidget>> {
        // The observer ignores its argument and rereads deviceLive.value, which holds the same
        // list, and a null value becomes an empty list. It reads the mediator field only when
        // fired, and that happens after init has run.
        _deviceTabDashboardWidgetList.value = (deviceLive.value ?: emptyList()).sortedBy {
            it.name
        }
    }
    private val scenarioTabObserver = Observer<List<DashboardWidget>> {
        _scenarioTabDashboardWidgetList.value = (scenarioLive.value ?: emptyList()).sortedBy {
            it.name
        }
    }
    private val groupTabObserver = Observer<List<DashboardWidget>> {
        _groupTabDashboardWidgetList.value = (groupLive.value ?: emptyList()).sortedBy {
            it.name
        }
    }

    /**
     * Mutable backing fields; outside code sees only the read-only LiveData getters below.
     */
    private val _deviceTabDashboardWidgetList = MediatorLiveData<List<DashboardWidget>>()
    private val _scenarioTabDashboardWidgetList = MediatorLiveData<List<DashboardWidget>>()
    private val _groupTabDashboardWidgetList = MediatorLiveData<List<DashboardWidget>>()

    init {
        // Observers get an empty list before the first load completes, never null.
        _deviceTabDashboardWidgetList.value = emptyList()
        _deviceTabDashboardWidgetList.addSource(deviceLive, deviceTabObserver)
        _scenarioTabDashboardWidgetList.value = emptyList()
        _scenarioTabDashboardWidgetList.addSource(scenarioLive, scenarioTabObserver)
        _groupTabDashboardWidgetList.value = emptyList()
        _groupTabDashboardWidgetList.addSource(groupLive, groupTabObserver)
    }

    override val deviceTabDashboardWidgetList: LiveData<List<DashboardWidget>>
        get() = _deviceTabDashboardWidgetList
    override val scenarioTabDashboardWidgetList: LiveData<List<DashboardWidget>>
        get() = _scenarioTabDashboardWidgetList
    override val groupTabDashboardWidgetList: LiveData<List<DashboardWidget>>
        get() = _groupTabDashboardWidgetList

    override suspend fun getDashboardWidget(): Result<Unit>{
        return coroutineScope{
            // The loads use the id from getCurrentHomeId, while the toggles below read it from the
            // current home LiveData.
            val homeId = homeRepository.getCurrentHomeId()
            // The three requests run concurrently in this scope, so the total wait is that of the
            // slowest, not the sum.
            val deviceRequest = async { deviceRepository.loadDevices(homeId) }
            val scenarioRequest = async { scenarioRepository.loadScenario(homeId) }
            val groupRequest = async { groupRepository.loadGroups(homeId) }
            // Results are checked in order: device, then scenario, then group. For example, if
            // devices succeed and scenarios fail, Failure is returned without checking groups.
            // coroutineScope still waits for the group request to finish before it returns.
            if(deviceRequest.await() is Success){
                if(scenarioRequest.await() is Success){
                    if(groupRequest.await() is Success){
                        return@coroutineScope Success(Unit)
                    }
                    else
                        return@coroutineScope Failure(ApiError.UnknownError("Error during data loading"))
                }
                else
                    return@coroutineScope Failure(ApiError.UnknownError("Error during data loading"))
            }
            else
                return@coroutineScope Failure(ApiError.UnknownError("Error during data loading"))
        }
    }

    override suspend fun toggleDeviceState(deviceDashboardWidget: DashboardDevice): Result<Unit> {
        val deviceId = deviceDashboardWidget.sid
        // Precondition: the current home LiveData must already hold a value, or !! throws.
        val homeId = homeRepository.getCurrentHome().value!!.id
        return deviceRepository.toggleDeviceState(deviceId, homeId, 1)
    }

    override suspend fun toggleStripSwitchState(deviceDashboardStripSwitch: DashboardStripSwitch): Result<Unit> {
        val deviceId = deviceDashboardStripSwitch.sid
        val homeId = homeRepository.getCurrentHome().value!!.id
        return deviceRepository.toggleStripSwitchState(deviceId, homeId)
    }

    override suspend fun toggleSmartGarageState(deviceDashboardSmartGarage: DashboardSmartGarage): Result<Unit> {
        val deviceId = deviceDashboardSmartGarage.sid
        val homeId = homeRepository.getCurrentHome().value!!.id
        return deviceRepository.toggleSmartGarageState(deviceId, homeId)
    }

    override suspend fun toggleScenarioState(scenarioDashboardWidget: DashboardScenario): Result<Unit> {
        // Scenario and group toggles need only the widget's sid and no home id.
        return scenarioRepository.toggleScenarioEnable(scenarioDashboardWidget.sid)
    }

    override suspend fun toggleGroupState(groupDashboardWidget: DashboardGroup): Result<Unit> {
        return groupRepository.toggleGroupState(groupDashboardWidget.sid)
    }
}
