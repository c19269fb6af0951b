/*
 * Declares how the app talks to the SCS cloud service. It covers sign-in and registration, token
 * refresh, and the current user's profile and picture. Per home, it manages devices, guests,
 * scenes, read alarms and product manuals. Each outcome comes back wrapped in the domain Result
 * type, except token refresh, which returns a Retrofit Call. Homes are addressed by a numeric
 * homeId. Devices and scenes use string ids alongside that homeId, and guests use a numeric
 * memberId.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest
import fr.torvifen.data.networking.scscloud.model.SCSCloudHome
import fr.torvifen.data.networking.scscloud.model.SCSCloudProduct
import fr.torvifen.data.networking.scscloud.model.SCSCloudProductManual
import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario
import fr.torvifen.data.networking.scscloud.model.SCSCloudToken
import fr.torvifen.data.networking.scscloud.model.SCSCloudUser
import fr.torvifen.data.networking.scscloud.model.SCSGuestForm
import fr.torvifen.data.networking.scscloud.model.SCSLoginForm
import fr.torvifen.data.networking.scscloud.model.SCSLoginResponse
import fr.torvifen.data.networking.scscloud.model.SCSRegisterForm
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result

import java.io.File

import retrofit2.Call

/**
 * Every member except refreshToken is a suspend function, so it must be called from a coroutine.
 * refreshToken instead returns a Retrofit Call that the caller runs with execute or enqueue; a
 * Retrofit Call can run only once, so a retry needs clone. Argument order differs by area: device
 * and alarm methods (other than editDevice) take deviceId before homeId, while guest and scene
 * methods take homeId first. editHome gets no separate id, only the home object. Many payload
 * types are nullable, so a successful Result may still hold null.
 */
interface SCSCloudApi {

    /**
     * Login
     */
    suspend fun login(scsLoginForm: SCSLoginForm): Result<SCSLoginResponse>

    /**
     * Register
     */
    suspend fun register(scsRegisterForm: SCSRegisterForm): Result<Unit>

    /**
     * Refresh Token
     */
    fun refreshToken(scsCloudToken: SCSCloudToken): Call<SCSCloudToken>

    /**
     * Check Device Id
     */
    suspend fun checkDeviceId(deviceId: String): Result<SCSCloudProduct?>

    /**
     * Get Current User
     */
    suspend fun getCurrentUser(): Result<SCSCloudUser?>

    /**
     * Edit User
     */
    suspend fun editUser(firstName: String, lastName: String): Result<SCSCloudUser?>

    /**
     * Change User Picture
     */
    suspend fun changeUserPicture(file: File): Result<SCSCloudUser?>

    /**
     * Delete User Picture
     */
    suspend fun deleteUserPicture(): Result<SCSCloudUser?>

    /**
     * Delete Account
     */
    suspend fun deleteAccount(): Result<Unit>

    /**
     * Get Homes
     */
    suspend fun getHomes(): Result<List<SCSCloudHome>>

    /**
     * Get Home
     */
    suspend fun getHome(homeId: Long): Result<SCSCloudHome>

    /**
     * Create Home
     */
    suspend fun createHome(scsCloudHome: SCSCloudHome): Result<SCSCloudHome>

    /**
     * Edit Home
     */
    suspend fun editHome(scsCloudHome: SCSCloudHome): Result<SCSCloudHome>

    /**
     * Delete Home
     */
    suspend fun deleteHome(homeId: Long): Result<Unit>

    /**
     * Get Devices
     */
    suspend fun getDevices(homeId: Long): Result<List<SCSCloudDevice>?>

    /**
     * Edit Device
     */
    suspend fun editDevice(homeId: Long, scsCloudDevice: SCSCloudDevice): Result<SCSCloudDevice?>

    /**
     * Remove Device
     */
    suspend fun removeDevice(deviceId: String, homeId: Long): Result<Unit>

    /**
     * Create Device
     */
    suspend fun createDevice(deviceId: String, productId: String, homeId: Long): Result<SCSCloudDevice?>

    /**
     * Create Device Tuya
     */
    suspend fun createDeviceTuya(deviceId: String, homeId: Long, thingProductId: String, tuyaUuid: String): Result<SCSCloudDevice?>

    /**
     * Change Device Picture
     */
    suspend fun changeDevicePicture(deviceId: String, homeId: Long, file: File): Result<SCSCloudDevice?>

    /**
     * Remove Device Picture
     */
    suspend fun removeDevicePicture(deviceId: String, homeId: Long): Result<SCSCloudDevice?>

    /**
     * Change Device Gate Type
     */
    suspend fun changeDeviceGateType(deviceId: String, homeId: Long, gateType: Int): Result<SCSCloudDevice?>

    /**
     * Get Manuals
     */
    suspend fun getProductManualsByType(productType: ProductType): Result<List<SCSCloudProductManual>?>

    /**
     * Search Manual
     */
    suspend fun searchProductManual(productType: ProductType, search: String): Result<List<SCSCloudProductManual>?>

    /**
     * Get Read Alarms
     */
    suspend fun getReadAlarms(deviceId: String, homeId: Long): Result<List<String>?>

    /**
     * Add To Read
     */
    suspend fun addToRead(deviceId: String, homeId: Long, scsCloudAlarm: SCSCloudAlarm): Result<Unit>

    /**
     * Get Guests
     */
    suspend fun getGuests(homeId: Long): Result<List<SCSCloudGuest>?>

    /**
     * Get Guest
     */
    suspend fun getGuest(homeId: Long, memberId: Long): Result<SCSCloudGuest?>

    /**
     * Delete Guest
     */
    suspend fun deleteGuest(homeId: Long, memberId: Long): Result<Unit>

    /**
     * Create Guest
     */
    suspend fun createGuest(homeId: Long, scsGuestForm: SCSGuestForm): Result<SCSCloudGuest?>

    /**
     * Edit Guest
     */
    suspend fun editGuest(homeId: Long, memberId: Long, scsGuestForm: SCSGuestForm): Result<SCSCloudGuest?>

    /**
     * Update Picture Guest
     */
    suspend fun updatePictureGuest(homeId: Long, memberId: Long, file: File): Result<SCSCloudGuest?>

    /**
     * Delete Picture Guest
     */
    suspend fun deletePictureGuest(homeId: Long, memberId: Long): Result<SCSCloudGuest?>

    /**
     * Get Scenes
     */
    suspend fun getScenes(homeId: Long): Result<List<SCSCloudScenario>?>

    /**
     * Create Scene
     */
    suspend fun createScene(homeId: Long, sceneId: String): Result<SCSCloudScenario?>

    /**
     * Get Scene
     */
    suspend fun getScene(homeId: Long, sceneId: String): Result<SCSCloudScenario?>

    /**
     * Change Scene Picture
     */
    suspend fun changeScenePicture(homeId: Long, sceneId: String, file: File): Result<SCSCloudScenario?>

    /**
     * Remove Scene Picture
     */
    suspend fun removeScenePicture(homeId: Long, sceneId: String): Result<SCSCloudScenario?>

    /**
     * Delete Scene
     */
    suspend fun deleteScene(homeId: Long, sceneId: String): Result<Unit>
}
