/*
 * Declares the SCS cloud REST endpoints as a Retrofit interface, covering account and session,
 * homes, devices, scenes, guests, picture uploads, alarm read state and product manuals. Paths are
 * relative, so Retrofit resolves them against its base URL. Every call except refreshToken is a
 * suspend function. refreshToken returns a Call so that SCSCloudRequestInterceptor can execute it
 * synchronously inside intercept. The interceptor adds the token header to every request whose
 * path contains neither "login" nor "refreshToken".
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm
import fr.torvifen.data.networking.scscloud.model.SCSCloudCreateDeviceForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudCreateDeviceTuyaForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.scscloud.model.SCSCloudEditUserForm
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
import fr.torvifen.data.networking.scscloud.model.SCSScenarioForm

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody

/**
 * Suspend methods throw HttpException on a non-2xx response, and those returning Unit ignore the
 * response body.
 */
interface SCSCloudService {

    /**
     * The path lacks "login", so a stored token is still sent as a header when one exists.
     */
    @POST("register")
    suspend fun register(
        @Body scsRegisterForm: SCSRegisterForm
    )

    /**
     * The interceptor skips this path for both the token header and the 401 refresh-and-retry, so
     * a rejected login surfaces as a plain HttpException.
     */
    @POST("login")
    suspend fun login(
        @Body scsLoginForm: SCSLoginForm
    ) : SCSLoginResponse

    /**
     * The body sends the expired token together with the refresh token. This path is excluded from
     * the token header and from the interceptor's retry, so a 401 here cannot trigger a nested
     * refresh.
     */
    @POST("refreshToken")
    fun refreshToken(
        @Body scsCloudToken: SCSCloudToken
    ) : Call<SCSCloudToken>

    /**
     * Takes no id, so the account removed is the one identified by the token header.
     * getCurrentUser and editUser address that same resource.
     */
    @DELETE("api/user")
    suspend fun deleteAccount()

    @GET("api/user")
    suspend fun getCurrentUser() : SCSCloudUser

    @PUT("api/user")
    suspend fun editUser(
        @Body editUserForm : SCSCloudEditUserForm
    ) : SCSCloudUser

    @GET("api/user/homes")
    suspend fun getHomes() : List<SCSCloudHome>

    @POST("api/home")
    suspend fun createHome(
        @Body scsCloudHome: SCSCloudHome
    ) : SCSCloudHome

    @GET("api/home/{homeId}")
    suspend fun getHome(
        @Path("homeId")
        homeId : Long
    ) : SCSCloudHome

    @PUT("api/home/{homeId}")
    suspend fun editHome(
        @Path("homeId")
        homeId : Long,
        @Body scsCloudHome: SCSCloudHome
    ) : SCSCloudHome

    @DELETE("api/home/{homeId}")
    suspend fun deleteHome(
        @Path("homeId")
        homeId : Long
    )

    @GET("api/home/{homeId}/devices")
    suspend fun getDevices(
        @Path("homeId")
        homeId : Long
    ) : List<SCSCloudDevice>

    @POST("api/home/{homeId}/device")
    suspend fun createDevice(
        @Path("homeId")
        homeId : Long,
        @Body scsCloudCreateDeviceForm: SCSCloudCreateDeviceForm
    ) : SCSCloudDevice

    @POST("api/home/{homeId}/device/tuya")
    suspend fun createDeviceTuya(
        @Path("homeId")
        homeId : Long,
        @Body scsCloudCreateDeviceTuyaForm: SCSCloudCreateDeviceTuyaForm
    ) : SCSCloudDevice

    @DELETE("api/home/{homeId}/device/{deviceId}")
    suspend fun removeDevice(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long
    )

    @PUT("api/home/{homeId}/device/{deviceId}")
    suspend fun editDevice(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long,
        @Body scsCloudDevice: SCSCloudDevice
    ) : SCSCloudDevice

    @GET("api/home/{homeId}/scenes")
    suspend fun getScenes(
        @Path("homeId")
        homeId: Long
    ) : List<SCSCloudScenario>

    @GET("api/home/{homeId}/scene/{sceneId}")
    suspend fun getScene(
        @Path("homeId")
        homeId: Long,
        @Path("sceneId")
        sceneId: String,
    ) : SCSCloudScenario

    @POST("api/home/{homeId}/scene")
    suspend fun createScene(
        @Path("homeId")
        homeId : Long,
        @Body scsScenarioForm: SCSScenarioForm
    ) : SCSCloudScenario

    @DELETE("api/home/{homeId}/scene/{sceneId}")
    suspend fun deleteScene(
        @Path("homeId")
        homeId: Long,
        @Path("sceneId")
        sceneId: String,
    )

    @GET("api/home/{homeId}/guest/{memberId}")
    suspend fun getGuest(
        @Path("homeId")
        homeId : Long,
        @Path("memberId")
        memberId: Long
    ) : SCSCloudGuest

    @GET("api/home/{homeId}/guests")
    suspend fun getGuests(
        @Path("homeId")
        homeId : Long
    ) : List<SCSCloudGuest>

    @POST("api/home/{homeId}/guest")
    suspend fun createGuest(
        @Path("homeId")
        homeId : Long,
        @Body scsGuestForm: SCSGuestForm
    ) : SCSCloudGuest

    @PUT("api/home/{homeId}/guest/{memberId}")
    suspend fun editGuest(
        @Path("homeId")
        homeId : Long,
        @Path("memberId")
        memberId: Long,
        @Body scsGuestForm: SCSGuestForm
    ) : SCSCloudGuest

    @DELETE("api/home/{homeId}/guest/{memberId}")
    suspend fun deleteGuest(
        @Path("homeId")
        homeId : Long,
        @Path("memberId")
        memberId: Long
    )

    @Multipart
    @POST("api/home/{homeId}/guest/{memberId}/picture")
    suspend fun updateGuestPicture(
        @Path("homeId")
        homeId: Long,
        @Path("memberId")
        memberId: Long,
        @Part file: MultipartBody.Part
    ) : SCSCloudGuest

    /**
     * Returns the updated guest rather than Unit, as the other picture deletions do.
     */
    @DELETE("api/home/{homeId}/guest/{memberId}/picture")
    suspend fun deleteGuestPicture(
        @Path("homeId")
        homeId: Long,
        @Path("memberId")
        memberId: Long
    ) : SCSCloudGuest

    /**
     * Posts one alarm to the same path that getReadAlarms reads from.
     */
    @POST("api/home/{homeId}/device/{deviceId}/alarm")
    suspend fun addToRead(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long,
        @Body scsCloudAlarm: SCSCloudAlarm
    )

    /**
     * Returns plain strings, not SCSCloudAlarm objects.
     */
    @GET("api/home/{homeId}/device/{deviceId}/alarm")
    suspend fun getReadAlarms(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long
    ) : List<String>

    /**
     * The parameter is named deviceId but fills {productId}, since binding follows the annotation
     * value.
     */
    @GET("api/products/{productId}")
    suspend fun checkProductId(
        @Path("productId")
        deviceId: String,
    ) : SCSCloudProduct

    /**
     * Shares its path with searchProductManual, and only the type query is sent here.
     */
    @GET("api/products/manuals")
    suspend fun getProductManualByType(
        @Query("type")
        productType: Int,
    ) : List<SCSCloudProductManual>

    /**
     * Adds a search query on the same path, so type=3 with search "abc" requests
     * api/products/manuals?type=3&search=abc.
     */
    @GET("api/products/manuals")
    suspend fun searchProductManual(
        @Query("type")
        productType: Int,
        @Query("search")
        search: String
    ) : List<SCSCloudProductManual>

    /**
     * Uploads a device picture, following the same part-naming rule as updateGuestPicture.
     */
    @Multipart
    @POST("api/home/{homeId}/device/{deviceId}/picture")
    suspend fun changeDevicePicture(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long,
        @Part file: MultipartBody.Part
    ) : SCSCloudDevice

    @DELETE("api/home/{homeId}/device/{deviceId}/picture")
    suspend fun removeDevicePicture(
        @Path("deviceId")
        deviceId: String,
        @Path("homeId")
        homeId: Long,
    ) : SCSCloudDevice

    /**
     * Has no path id, so it applies to the user behind the token header.
     */
    @Multipart
    @POST("api/user/picture")
    suspend fun changeUserPicture(
        @Part file: MultipartBody.Part
    ) : SCSCloudUser

    @DELETE("api/user/picture")
    suspend fun deleteUserPicture() : SCSCloudUser

    @Multipart
    @POST("api/home/{homeId}/scene/{sceneId}/picture")
    suspend fun changeScenePicture(
        @Path("homeId")
        homeId: Long,
        @Path("sceneId")
        sceneId: String,
        @Part file: MultipartBody.Part
    ) : SCSCloudScenario

    @DELETE("api/home/{homeId}/scene/{sceneId}/picture")
    suspend fun removeScenePicture(
        @Path("homeId")
        homeId: Long,
        @Path("sceneId")
        sceneId: String
    ): SCSCloudScenario
}
