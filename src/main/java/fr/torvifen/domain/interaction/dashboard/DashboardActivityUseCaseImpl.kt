package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

/**
 * Use case to get the current home, and whether the device list is empty.
 */
class DashboardActivityUseCaseImpl(
    homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository
) : DashboardActivityUseCase {

    /**
     * Every home from this source is the current one, so isCurrent is always true; mapping reruns
     * on each source emission.
     */
    override val currentHome: LiveData<DashboardHome> =
            homeRepository.getCurrentHome().map { home ->
                home.toDashboardHome(true)
            }

    // True when a device list is loaded and it is not empty.
    override val hasDevice: Boolean
        get() = !deviceRepository.getDevices().value.isNullOrEmpty()

}
