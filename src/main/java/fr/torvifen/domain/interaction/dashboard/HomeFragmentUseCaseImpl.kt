/*
 * Builds a sorted dashboard from the favorite devices, scenarios and groups, and forwards user
 * actions on its widgets to the repositories. Each repository's LiveData list is filtered to
 * favorites and turned into widgets. A MediatorLiveData joins the three current lists whenever any
 * of them emits. A mapped LiveData then sorts that joined list by saved positions and writes the
 * order back. moveWidget reorders the sorted list, stores the new positions and re-emits the
 * joined list so the sort runs again.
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
import fr.torvifen.domain.repository.SharedPreferencesRepository

import java.util.Collections

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomeFragmentUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository,
    private val scenarioRepository: ScenarioRepository,
    private val groupRepository: GroupRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : HomeFragmentUseCase {


    /**
     * Each of these filters on isFavorite only when its source emits, so a change to favorites
     * alone does not update the dashboard.
     */
    private val deviceToDashboardWidgetTransformations: LiveData<List<DashboardDevice>>
    private val scenarioToDashboardWidgetTransformations: LiveData<List<DashboardScenario>>
    private val groupToDashboardWidgetTransformations: LiveData<List<DashboardGroup>>

    private val observer: Observer<List<DashboardWidget>>

    private val _unsortedDashboardWidgetList: MediatorLiveData<List<DashboardWidget>>
    private val sortTransformations: LiveData<List<DashboardWidget>>

    override val dashboardWidgetList: LiveData<List<DashboardWidget>> get() = sortTransformations


    init {
        deviceToDashboardWidgetTransformations = deviceRepository.getDevices().map { devices ->
            devices.filter { device -> sharedPreferencesRepository.isFavorite(device.sid) }
                .map { it.toDashboardWidget() }
        }

        scenarioToDashboardWidgetTransformations = scenarioRepository.getScenarios().map { scenarios ->
            scenarios.filter { scenario -> sharedPreferencesRepository.isFavorite(scenario.sid) }
                .map { it.toDashboardWidget() }
        }

        groupToDashboardWidgetTransformations = groupRepository.getGroups().map { groups ->
            groups.filter { group -> sharedPreferencesRepository.isFavorite(group.sid) }
                .map { it.toDashboardWidget() }
        }


        // The emitted value is ignored and all three current values are rebuilt instead, so one
        // observer can serve every source. A source that has not emitted yet adds an empty list.
        // This lambda reads _unsortedDashboardWidgetList, which is assigned further down in init.
        observer = Observer { _ ->
            _unsortedDashboardWidgetList.value =
                (deviceToDashboardWidgetTransformations.value
                    ?: emptyList())+(scenarioToDashboardWidgetTransformations.value
                    ?: emptyList())+(groupToDashboardWidgetTransformations.value
                    ?: emptyList())
        }

        // The sources are only observed while the mediator has active observers, which it gets
        // through dashboardWidgetList.
        val unsortedDashboardWidgetList = MediatorLiveData<List<DashboardWidget>>().apply {
            addSource(deviceToDashboardWidgetTransformations, observer)
            addSource(scenarioToDashboardWidgetTransformations, observer)
            addSource(groupToDashboardWidgetTransformations, observer)
        }
        _unsortedDashboardWidgetList = unsortedDashboardWidgetList


        // Example: saved positions 2, -1 and 0 sort as the 0 widget, then the 2 widget, then the
        // -1 widget. sortedWith is stable, so widgets with equal positions keep the joined order:
        // devices, then scenarios, then groups.
        sortTransformations = _unsortedDashboardWidgetList.map { unsortedList ->
            // A position of -1 means no saved position; such widgets go to the end
            val sortedList = unsortedList.sortedWith(Comparator { o1, o2 ->
                val position1 = sharedPreferencesRepository.getDashboardPosition(o1.sid)
                val position2 = sharedPreferencesRepository.getDashboardPosition(o2.sid)
                when {
                    // This check comes first so that two -1 positions compare as equal.
                    position1 == position2 -> 0
                    position1 == -1 -> 1
                    position2 == -1 -> -1
                    else -> position1.compareTo(position2)
                }
            })

            // The sorted order is passed to setDashboardPositions on every emission, including
            // first loads.
            saveWidgetPosition(sortedList)
            sortedList
        }
    }


    override suspend fun getDashboardWidget(): Result<Unit> {


        // homeId is read once, and then the three loads run in parallel.
        return coroutineScope {
            val homeId = homeRepository.getCurrentHomeId()

            val devices = async {
                deviceRepository.loadDevices(homeId)
            }

            val scenarios = async {
                scenarioRepository.loadScenario(homeId)
            }

            val groups = async {
                groupRepository.loadGroups(homeId)
            }

            // && stops at the first failure, but coroutineScope still waits for every load before
            // it returns. Any failure becomes one generic error with no detail about which load
            // failed.
            if (devices.await() is Success && scenarios.await() is Success && groups.await() is Success) {
                Success(Unit)
            } else {
                Failure(ApiError.UnknownError("Error during data loading"))
            }
        }
    }

    override suspend fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario): Result<Unit> {
        return scenarioRepository.toggleScenarioEnable(scenarioDashboardWidget.sid)
    }

    /**
     * getCurrentHome().value must be non-null here, or the !! throws.
     */
    override suspend fun toggleDeviceState(deviceDashboardWidget: DashboardDevice): Result<Unit> {
        return deviceRepository.toggleDeviceState(
            deviceDashboardWidget.sid,
            homeRepository.getCurrentHome().value!!.id,
            1
        )
    }

    override suspend fun toggleSmartGarageState(deviceDashboardWidget: DashboardSmartGarage): Result<Unit> {
        return deviceRepository.toggleSmartGarageState(
            deviceDashboardWidget.sid,
            homeRepository.getCurrentHome().value!!.id
        )
    }

    /**
     * This overload is chosen when the argument's static type is DashboardStripSwitch.
     */
    override suspend fun toggleDeviceState(
        deviceDashboardWidget: DashboardStripSwitch,
    ): Result<Unit> {
        return deviceRepository.toggleStripSwitchState(
            deviceDashboardWidget.sid,
            homeRepository.getCurrentHome().value!!.id,
        )
    }

    override suspend fun toggleGroupState(groupDashboardWidget: DashboardGroup): Result<Unit> {
        return groupRepository.toggleGroupState(
            groupDashboardWidget.sid,
        )
    }


    /**
     * dashboardWidgetList must already hold a value, and both indices must be in range. Example:
     * moving index 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B]. When the
     * indices are equal, the list is unchanged.
     */
    override suspend fun moveWidget(fromPosition: Int, toPosition: Int): Result<Unit> {

        val dashboardWidgetList = this.dashboardWidgetList.value!!.toMutableList()


        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dashboardWidgetList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dashboardWidgetList, i, i - 1)
            }
        }


        // Positions are stored before refreshSort because the comparator reads them again during
        // the re-sort.
        saveWidgetPosition(dashboardWidgetList)

        refreshSort()

        return Success(Unit)
    }

    private fun saveWidgetPosition(widgetList: List<DashboardWidget>) {
        sharedPreferencesRepository.setDashboardPositions(widgetList)
    }

    private fun refreshSort() {
        // Setting the same value re-emits it, which re-runs the sort mapping with the new
        // positions. LiveData only allows setValue on the main thread.
        _unsortedDashboardWidgetList.value = _unsortedDashboardWidgetList.value
    }

}
