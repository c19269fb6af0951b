package fr.torvifen.data.repository

import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSGuestForm
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.GuestRepository

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class GuestRepositoryImpl(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi,
) : GuestRepository {
    private val _guests = MutableStateFlow(listOf<Guest>())

    /**
     * Creates a new Guest.
     *
     * @param mail The email address of the Guest.
     * @param home The home in which to create the Guest.
     * @param file An optional picture for the Guest.
     *
     * @return the result of the guest creation operation.
     */
    override suspend fun create(
        mail: String,
        home: Home,
        file: File?
    ): Result<Unit> {
        val response = tuyaApi.createGuest(mail, home.id, home.country)
        if (response is Success) {
            val guest = response.data
            val scsResponse = scsCloudApi.createGuest(
                home.id, SCSGuestForm(
                    guest.memberId, mail
                )
            )
            // The picture is uploaded only once the SCS record exists, and its result is ignored.
            // The guest list is refreshed and Success returned even if the SCS steps failed.
            if (scsResponse is Success) {
                if (file != null) {
                    scsCloudApi.updatePictureGuest(
                        home.id, guest.memberId, file
                    )
                }
            }
            refreshGuest(home.id)
            return Success()
        }
        return response as Failure
    }

    /**
     * Loads the Guests for the provided list of home IDs.
     *
     * @param homeIdList The list of home IDs for which to load guests.
     *
     * @return A StateFlow representing the loaded guests.
     */
    override suspend fun loadGuests(homeIdList: List<Long>): Flow<List<Guest>> {
        val guestList = mutableListOf<Guest>()
        homeIdList.forEach { homeId ->
            guestList.addAll(getGuests(homeId))
        }
        // Replaces the whole state, so guests of homes not in homeIdList are dropped from the
        // flow.
        _guests.value = guestList
        return _guests
    }

    /**
     * Retrieves a list of tuya Guests for a given home ID and converts them to our internal Guest model.
     *
     * Calling this suspend function won't add the Guest to our local guest list.
     *
     * @param homeId The ID of the home to load guests for.
     *
     * @return A list of loaded Guests.
     */
    private suspend fun getGuests(homeId: Long): List<Guest> {
        val apiHomeGuests = tuyaApi.getHomeGuestList(homeId)
        // A failed or empty Tuya list returns early without contacting SCS, so stale SCS records
        // for this home are not cleaned up on this path.
        if (apiHomeGuests !is Success || apiHomeGuests.data.isEmpty()) {
            return emptyList()
        }
        // Members with role 2 are dropped here, so they never get an SCS record created, any
        // existing SCS record for them is deleted below, and they never appear in the returned
        // list.
        val tuyaGuests = apiHomeGuests.data.filter { it.role != 2 }
        val apiGuests = scsCloudApi.getGuests(homeId)
        val scsGuests = if (apiGuests is Success) {
            apiGuests.data.orEmpty().toMutableList()
        } else {
            mutableListOf()
        }

        // Syncing runs only when the SCS list loaded. Otherwise every Tuya guest would look
        // missing and be created again, and nothing could be compared for deletion.
        if (apiGuests is Success) {
            // The Tuya list is the source of truth: a Tuya guest with no SCS record by memberId
            // gets one, and a successful create is added locally so its picture URL can be found.
            tuyaGuests.filter { guest -> scsGuests.none { it.memberId == guest.memberId } }
                .forEach {
                    val scsResponse = scsCloudApi.createGuest(
                        it.homeId, SCSGuestForm(
                            it.memberId, it.account
                        )
                    )
                    if (scsResponse is Success) {
                        scsGuests.add(scsResponse.data!!)
                    }
                }

            // SCS records with no matching Tuya guest are deleted. A failed delete leaves the
            // record in scsGuests, but the result below maps only Tuya guests, so it never shows
            // up.
            scsGuests.filter { guest ->
                tuyaGuests.none { it.memberId == guest.memberId }
            }.forEach {
                val scsResponse = scsCloudApi.deleteGuest(
                    homeId, it.memberId
                )
                if (scsResponse is Success) {
                    scsGuests.remove(it)
                }
            }
        }
        // A guest with no SCS record, or no picture URL, gets imageUrl "".
        return tuyaGuests.map { guest ->
            Guest(
                memberId = guest.memberId,
                mail = guest.account,
                homeId = guest.homeId,
                imageUrl = scsGuests.find { it.memberId == guest.memberId }?.pictureUrl ?: "",
            )
        }
    }

    /**
     * Refreshes the list of Guests for a given home ID and updates the internal state flow.
     *
     * @param homeId The ID of the home to refresh guests for.
     */
    private suspend fun refreshGuest(homeId: Long) {
        val newGuests = getGuests(homeId)
        val currentGuests = _guests.value.toMutableList()

        newGuests.forEach { newGuest ->
            val existingIndex = currentGuests.indexOfFirst { it.memberId == newGuest.memberId }
            if (existingIndex != -1) {
                currentGuests[existingIndex] = newGuest
            } else {
                currentGuests.add(newGuest)
            }
        }

        // Only this home's cached guests that are absent from the fresh list are removed; other
        // homes' entries are kept. The filters build a copy, so removing from currentGuests inside
        // forEach is safe.
        currentGuests.filter { it.homeId == homeId }
            .filter { currentGuest ->
                newGuests.none { it.memberId == currentGuest.memberId }
            }.forEach { currentGuests.remove(it) }
        _guests.value = currentGuests
    }

    /**
     * Retrieves a guest by its ID.
     *
     * @param homeId The ID of the home the guest belongs to.
     * @param memberId The ID of the guest to retrieve.
     *
     * @return the result of the operation, containing the Guest if successful.
     */
    override suspend fun getGuest(homeId: Long, memberId: Long): Result<Guest> {
        // The cache is matched on memberId alone; homeId is not checked.
        val guestInCache = _guests.value.firstOrNull { it.memberId == memberId }
        if (guestInCache != null) {
            return Success(guestInCache)
        }
        val localGuest = tuyaApi.getHomeGuestList(homeId)
        if (localGuest is Success) {
            val account =
                localGuest.data.firstOrNull { it.memberId == memberId }?.account ?: return Failure(
                    ApiError.UnknownError()
                )
            getGuestPictureUrl(homeId, memberId).let { url ->
                return Success(Guest(memberId, account, homeId, url))
            }
        }
        return localGuest as Failure
    }

    private suspend fun getGuestPictureUrl(homeId: Long, memberId: Long): String {
        val guestInCache = _guests.value.firstOrNull { it.memberId == memberId }
        if (guestInCache != null) {
            // Any non-null cached imageUrl is returned as is, without asking SCS.
            guestInCache.imageUrl?.let { return it }
        }
        val response = scsCloudApi.getGuest(homeId, memberId)
        if (response is Success) {
            return response.data?.pictureUrl ?: ""
        }
        return ""
    }

    /**
     * Deletes a Guest.
     *
     * @param guest The Guest to delete.
     *
     * @return the result of the deletion operation.
     */
    override suspend fun deleteGuest(guest: Guest): Result<Unit> {
        val response = tuyaApi.deleteGuest(guest.memberId)
        if (response is Success) {
            // The SCS delete result is ignored; only the Tuya deletion decides the outcome.
            scsCloudApi.deleteGuest(guest.homeId, guest.memberId)
            refreshGuest(guest.homeId)
            return Success()
        }
        return response as Failure
    }

    /**
     * Edits Guest picture.
     *
     * @param memberId The ID of the Guest to edit.
     * @param file The new picture for the Guest. If null, the picture will be removed from the guest.
     *
     * @return the result of the update operation.
     */
    override suspend fun editGuest(
        homeId: Long,
        memberId: Long,
        file: File?
    ): Result<Unit> {
        // A null file removes the guest's current picture instead of uploading one.
        val errorResponse = if (file != null) {
            scsCloudApi.updatePictureGuest(homeId, memberId, file)
        } else {
            scsCloudApi.deletePictureGuest(homeId, memberId)
        }

        if (errorResponse is Success) {
            refreshGuest(homeId)
            return Success()
        }
        return errorResponse as Failure
    }
}
