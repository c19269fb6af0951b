/*
 * Keeps the user's homes consistent between the Tuya API and the SCS Cloud API, and publishes the
 * merged list and the selected home as LiveData. getHomes fetches both backends at once and brings
 * SCS Cloud in line with Tuya by creating or deleting SCS records. It then joins each Tuya home to
 * its SCS record through concatHome. loadHomes stores that list in _homes, and switchToHome, edit,
 * getHome and getCurrentHomeId all read that cached list. create, edit and deleteHome call the
 * APIs first and then replace _homes with an updated copy, so they depend on _homes holding the
 * current state.
 */
package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calverex.smart.home.sdk.bean.HomeBean

import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudHome
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomeRepositoryImpl(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi
) : HomeRepository {

    /**
     * Has no value until switchToHome succeeds; getCurrentHomeId treats a null value as a reason
     * to reload.
     */
    private val _currentHome = MutableLiveData<Home>()
    override fun getCurrentHome(): LiveData<Home> = _currentHome

    // List of user's home
    private val _homes = MutableLiveData<List<Home>?>()
    override val homes: LiveData<List<Home>?> get() = _homes

    /**
     * Starting from an empty list rather than null keeps the later `_homes.value!!` calls from
     * throwing before the first load, and lets getHome's isNullOrEmpty check trigger loading.
     */
    init {
        _homes.value = emptyList()
    }

    /**
     * A failure leaves the previously published list untouched; the cast relies on Result being
     * either Success or Failure.
     */
    override suspend fun loadHomes(): Result<Unit> {
        val result = getHomes()
        if (result is Success<List<Home>>) {
            _homes.value = result.data
            return Success()
        }

        return result as Failure
    }

    /**
     * Both requests run concurrently inside coroutineScope, so an exception in one cancels the
     * other. Example: with Tuya ids {1,2} and SCS ids {2,3}, home 1 is created and home 3 is
     * deleted on SCS Cloud, and the result holds homes 1 and 2 if the creation succeeded.
     */
    override suspend fun getHomes(): Result<List<Home>> {
        return coroutineScope {
            val tuyaHomeDeferred = async { tuyaApi.getHomes() }
            val scsCloudHomeDeferred = async { scsCloudApi.getHomes() }

            val tuyaHomeResult = tuyaHomeDeferred.await()
            val scsCloudHomeResult = scsCloudHomeDeferred.await()

            when {
                // Data is built only when both calls succeed; when both fail, the Tuya failure is
                // the one returned.
                tuyaHomeResult is Success<List<HomeBean>> && scsCloudHomeResult is Success<List<SCSCloudHome>> -> {
                    val tuyaHomes = tuyaHomeResult.data
                    // A mutable copy, so that records created or deleted below change the list
                    // that the orphan check and the final join use.
                    val scsCloudHomes = scsCloudHomeResult.data.toMutableList()

                    // When Home exists in Tuya and not in SCS Cloud, call SCS CLoud API to create it
                    val tuyaOrphans = tuyaHomes.filter { tuyaHome ->
                        scsCloudHomes.none { scsCloudHome ->
                            tuyaHome.homeId == scsCloudHome.homeId
                        }
                    }
                    // A creation failure is ignored here; that Tuya home then has no SCS match and
                    // is dropped by the filter below.
                    tuyaOrphans.forEach { tuyaOrphan ->
                        scsCloudApi.createHome(
                            scsCloudHome = SCSCloudHome(
                                homeId = tuyaOrphan.homeId,
                                address = "",
                                city = "",
                                zipCode = "",
                                country = ""
                            )
                        ).also { result ->
                            if (result is Success<SCSCloudHome>)
                                // Adding the created record keeps it from being seen as an SCS
                                // orphan and lets the final join find it.
                                scsCloudHomes.add(result.data)
                        }
                    }

                    // When Home exists in SCS CLoud and not in Tuya, call SCS Cloud API to delete it
                    val scsCloudOrphans = scsCloudHomes.filter { scsCloudHome ->
                        tuyaHomes.none { tuyaHome ->
                            scsCloudHome.homeId == tuyaHome.homeId
                        }
                    }
                    // If a deletion fails, the record stays in scsCloudHomes, but no Tuya home
                    // matches it, so it still does not reach the result.
                    scsCloudOrphans.forEach { scsCloudOrphan ->
                        scsCloudApi.deleteHome(homeId = scsCloudOrphan.homeId).also { result ->
                            if (result is Success)
                                scsCloudHomes.remove(scsCloudOrphan)
                        }
                    }

                    // Only Tuya homes with an SCS record are kept, in Tuya's order.
                    val homes = tuyaHomes
                        .filter { tuyaHome ->
                            scsCloudHomes.any { scsCloudHome ->
                                tuyaHome.homeId == scsCloudHome.homeId
                            }
                        }
                        .map { tuyaHome ->
                            // If invitation is not accepted
                            if(tuyaHome.homeStatus == 1)
                                // The home is listed whatever acceptInvitation returns. The calls
                                // run one at a time inside map.
                                tuyaApi.acceptInvitation(homeId = tuyaHome.homeId)

                            // firstOrNull cannot return null here, because the filter above kept
                            // only homes with a match.
                            concatHome(
                                tuyaHome = tuyaHome,
                                scsCloudHome = scsCloudHomes
                                    .firstOrNull { scsCloudHome ->
                                        tuyaHome.homeId == scsCloudHome.homeId
                                    }
                            )
                        }

                    Success(data = homes)
                }
                tuyaHomeResult is Failure -> tuyaHomeResult
                else -> scsCloudHomeResult as Failure
            }
        }
    }

    /**
     * Searches only the cached _homes. If the homes are not loaded yet or the id is absent, it
     * returns UnknownError and neither the current home nor the stored id changes.
     */
    override suspend fun switchToHome(homeId: Long): Result<Unit> {
        with(_homes.value?.firstOrNull { it.id == homeId }) {
            if (this != null) {
                _currentHome.value = this
                sharedPreferencesRepository.setCurrentHomeId(homeId = homeId)
                return Success()
            }
        }

        return Failure(error = ApiError.UnknownError())
    }

    override suspend fun create(
        name: String,
        homeAddress: HomeAddress,
        latitude: Double,
        longitude: Double
    ): Result<Unit> {
        // The Tuya home is created first because its homeId becomes the key of the SCS record.
        val tuyaCloudResult = tuyaApi.createHome(
            name = name,
            lon = longitude,
            lat = latitude
        )

        return when (tuyaCloudResult) {
            is Success<HomeBean> -> {
                val tuyaCloudHome = tuyaCloudResult.data
                val scsCloudResult = scsCloudApi.createHome(
                    scsCloudHome = SCSCloudHome(
                        homeId = tuyaCloudHome.homeId,
                        address = homeAddress.address,
                        city = homeAddress.city,
                        zipCode = homeAddress.postalCode,
                        country = homeAddress.country
                    ))

                // Copies the list so that the LiveData receives a new instance; the `!!` relies on
                // the non-null value set in init.
                val newHomes = _homes.value!!.toMutableList()
                return when (scsCloudResult) {
                    // Case of both API Request successful
                    is Success<SCSCloudHome> -> {
                        val scsCloudHome = scsCloudResult.data
                        val newHome = concatHome(
                            tuyaHome = tuyaCloudHome,
                            scsCloudHome = scsCloudHome
                        )
                        newHomes.add(newHome)
                        _homes.value = newHomes

                        // create returns whatever switchToHome returns, and that lookup succeeds
                        // because newHome was just published.
                        switchToHome(newHome.id)
                    }
                    // Failed to create the home on SCS Cloud
                    is Failure -> {
                        // An SCS failure still adds the home with blank address fields and returns
                        // a success. The next getHomes sees this Tuya home as an orphan and tries
                        // to create its SCS record again.
                        val newHome = concatHome(
                            tuyaHome = tuyaCloudHome,
                            scsCloudHome = null
                        )
                        newHomes.add(newHome)
                        _homes.value = newHomes

                        switchToHome(newHome.id)
                    }
                }
            }
            is Failure -> tuyaCloudResult
        }
    }

    override suspend fun edit(
        homeId: Long,
        name: String,
        homeAddress: HomeAddress,
        latitude: Double,
        longitude: Double
    ): Result<Unit> {
        // Both edits run in parallel. The Tuya result is checked first, so an SCS failure is
        // reported only when Tuya succeeded; if Tuya fails, the SCS result is discarded.
        return coroutineScope {
            val editTuyaHomeDeferred = async {
                tuyaApi.editHome(
                    homeId = homeId,
                    name = name,
                    longitude = longitude,
                    latitude = latitude
                )
            }

            val editScsHomeDeferred = async {
                with(
                    SCSCloudHome(
                        homeId = homeId,
                        address = homeAddress.address,
                        city = homeAddress.city,
                        zipCode = homeAddress.postalCode,
                        country = homeAddress.country
                    )
                ) {
                    val result = scsCloudApi.editHome(scsCloudHome = this)
                    // When the SCS record is missing, it is recreated with the edited data, so
                    // both paths yield a Success<SCSCloudHome> on success.
                    if (
                        result is Failure &&
                        result.error is ApiError.HomeNotFound
                    ) {
                        scsCloudApi.createHome(scsCloudHome = this)
                    } else result
                }


            }
            return@coroutineScope when (val result = editTuyaHomeDeferred.await()) {
                is Success<Unit> -> {
                    when (val scsResult = editScsHomeDeferred.await()) {
                        is Success<SCSCloudHome> -> {
                            // The `!!` throws if homeId is not in the cached list, for example
                            // before loadHomes has run.
                            _homes.value!!.toMutableList().let { currentHomes ->
                                val currentHomeToEdit = currentHomes.firstOrNull { home -> home.id == homeId }!!
                                with(
                                    currentHomeToEdit.copy(
                                        id = homeId,
                                        name = name,
                                        address = homeAddress.address,
                                        zipCode = homeAddress.postalCode,
                                        city = homeAddress.city,
                                        country = homeAddress.country
                                    )
                                ) {
                                    // Removing and then adding moves the edited home to the end of
                                    // the list.
                                    currentHomes.remove(currentHomeToEdit)
                                    currentHomes.add(this)
                                    _homes.value = currentHomes

                                    // Throws if no current home has been selected yet.
                                    if (_currentHome.value!!.id == homeId)
                                        _currentHome.value = this
                                }
                            }
                            Success()
                        }
                        is Failure -> scsResult
                    }

                }
                is Failure -> result
            }
        }
    }

    /**
     * Returns the Tuya result. The SCS deletion result is not checked, and the cached list changes
     * only after Tuya succeeds.
     */
    override suspend fun deleteHome(home: Home): Result<Unit> {
        return tuyaApi.deleteHome(
            homeId = home.id
        ).also { tuyaResult ->
            if (tuyaResult is Success<Unit>) {
                scsCloudApi.deleteHome(
                    homeId = home.id
                )

                // remove relies on Home equality with the passed instance; if nothing matches, the
                // list is republished unchanged.
                _homes.value!!
                    .toMutableList()
                    .also { currentHomes ->
                        currentHomes.remove(home)
                        _homes.value = currentHomes
                    }
            }
        }
    }

    /**
     * Reloads and reselects when no home is selected or the selection differs from the stored id.
     * The stored id is returned even if loading or switching fails.
     */
    override suspend fun getCurrentHomeId(): Long {
        val homeId = sharedPreferencesRepository.getCurrentHomeId()
        if (_currentHome.value == null || _currentHome.value!!.id != homeId) {
            loadHomes()
            switchToHome(homeId = homeId)
        }

        return homeId
    }

    /**
     * Loads only when the cache is null or empty, so a non-empty but stale list is not refreshed;
     * an unknown id gives UnknownError.
     */
    override suspend fun getHome(homeId: Long): Result<Home> {
        if(_homes.value.isNullOrEmpty())
            loadHomes()

        val home = _homes.value?.firstOrNull { it.id == homeId }
        return if(home == null) Failure(error = ApiError.UnknownError())
        else Success(data = home)
    }

    // Builds a Home from the Tuya home and its SCS Cloud counterpart, if any
    private fun concatHome(tuyaHome: HomeBean, scsCloudHome: SCSCloudHome?): Home {
        // Arguments are positional: id, name, address, address2, zipCode, city, country, then the
        // negation of isAdmin. A null scsCloudHome gives blank address fields.
        return Home(
            tuyaHome.homeId,
            tuyaHome.name,
            scsCloudHome?.address ?: "",
            scsCloudHome?.address2 ?: "",
            scsCloudHome?.zipCode ?: "",
            scsCloudHome?.city ?: "",
            scsCloudHome?.country ?: "",
            !tuyaHome.isAdmin
        )
    }
}
