/*
 * Adapts the remote service client to the SCSCloudApi interface, turning each HTTP call into a
 * domain Result. Nearly every method runs in coroutineScope and passes that scope's context, the
 * service call and an error mapper to safeApiCall, which produces the Result. Each mapper turns a
 * failed response's status code into an ApiError. Login is the one method that touches shared
 * state: a successful login writes the returned token pair into scsCloudTokenManager. Some
 * operations hand this instance to action objects or to helpers ending in Suspend, which is why
 * the service, the compressor and the multipart builder are internal rather than private.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.common.utils.ImageCompressor
import fr.torvifen.data.di.SCSCloudServiceProvider
import fr.torvifen.data.networking.common.safeApiCall
import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm
import fr.torvifen.data.networking.scscloud.model.SCSCloudCreateDeviceForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.scscloud.model.SCSCloudEditUserForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudHome
import fr.torvifen.data.networking.scscloud.model.SCSCloudProduct
import fr.torvifen.data.networking.scscloud.model.SCSCloudToken
import fr.torvifen.data.networking.scscloud.model.SCSGuestForm
import fr.torvifen.data.networking.scscloud.model.SCSLoginForm
import fr.torvifen.data.networking.scscloud.model.SCSLoginResponse
import fr.torvifen.data.networking.scscloud.model.SCSRegisterForm
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

import java.io.File

import kotlinx.coroutines.coroutineScope

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call

class SCSCloudApiImpl(
    private val scsCloudServiceProvider: SCSCloudServiceProvider,
    private val scsCloudTokenManager: SCSCloudTokenManager,
    internal val imageCompressor: ImageCompressor
) : SCSCloudApi {

    /**
     * This is a getter with no backing field, so every access asks the provider again; a call
     * always uses whatever service the provider returns at that moment rather than one cached when
     * this object was built.
     */
    internal val scsCloudService get() = scsCloudServiceProvider.getService()

    /**
     * The return type is inferred from safeApiCall. Only 401 gets its own error; any other failed
     * status, such as 409 or 500, becomes UnknownError carrying the response message.
     */
    override suspend fun register(scsRegisterForm: SCSRegisterForm) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.register(scsRegisterForm) }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The mapper tests conditions in order, so a 403 becomes BadLoginOrPassword and anything from
     * 500 to 599 becomes ServerError. For example, 503 gives ServerError, while 401 matches
     * neither test and falls through to UnknownError.
     */
    override suspend fun login(scsLoginForm: SCSLoginForm): Result<SCSLoginResponse> = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.login(scsLoginForm) }) { error ->
            when {
                error.code() == 403 -> ApiError.BadLoginOrPassword
                error.code() in (500..599) -> ApiError.ServerError
                else -> ApiError.UnknownError(error.message())
            }
        }.also { success ->
            if (success is Success)
                scsCloudTokenManager.saveToken(
                    success.data.token,
                    success.data.refreshToken
                )
        }
    }

    /**
     * This is the one member that is neither suspending nor wrapped in safeApiCall. It returns the
     * unexecuted Call, so the caller decides whether to run it synchronously or enqueue it, and
     * must handle HTTP and IO errors itself.
     */
    override fun refreshToken(scsCloudToken: SCSCloudToken): Call<SCSCloudToken> =
        scsCloudService.refreshToken(scsCloudToken)

    override suspend fun createHome(scsCloudHome: SCSCloudHome) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.createHome(scsCloudHome) }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun getHomes() = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getHomes() }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * This mirrors getHomes, but a 404 is told apart as HomeNotFound, so callers can separate an
     * unknown id from an expired token.
     */
    override suspend fun getHome(homeId: Long) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getHome(homeId) }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                404 -> ApiError.HomeNotFound
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The multipart part is built inside the lambda, so it is created only when safeApiCall runs
     * the block. asRequestBody reads the file when the request body is written, so the file must
     * still exist until the upload is sent.
     */
    override suspend fun changeUserPicture(file: File) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { scsCloudService.changeUserPicture(buildMultipartBody("picture", file)) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun deleteUserPicture() = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.deleteUserPicture() }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun getCurrentUser() = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getCurrentUser() }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The two names are wrapped in an SCSCloudEditUserForm here, so callers never build the form
     * themselves; both fields are always sent together.
     */
    override suspend fun editUser(
        firstName: String,
        lastName: String
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.editUser(
                    SCSCloudEditUserForm(
                        firstName = firstName,
                        lastName = lastName
                    )
                )
            }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The work is delegated to checkDeviceIdSuspend rather than calling the service directly. A
     * 404 is reported as InvalidDeviceId, meaning the server did not recognise the id, distinct
     * from a 401 token problem.
     */
    override suspend fun checkDeviceId(deviceId: String): Result<SCSCloudProduct> = coroutineScope {
        safeApiCall(
            coroutineContext,
            { checkDeviceIdSuspend(deviceId) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                404 -> ApiError.InvalidDeviceId
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun getDevices(homeId: Long) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getDevices(homeId) }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * homeId is passed first and positionally, ahead of the form holding deviceId and productId,
     * so it must match the service method's parameter order.
     */
    override suspend fun createDevice(
        deviceId: String,
        productId: String,
        homeId: Long
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.createDevice(
                    homeId,
                    SCSCloudCreateDeviceForm(
                        deviceId = deviceId,
                        productId = productId
                    )
                )
            }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The parameter order here (deviceId, homeId, ...) differs from the helper's (homeId,
     * deviceId, ...). The call reorders them explicitly, so any change to either signature must
     * keep that mapping in step.
     */
    override suspend fun createDeviceTuya(
        deviceId: String,
        homeId: Long,
        thingProductId: String,
        tuyaUuid: String
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { createDeviceTuyaSuspend(homeId, deviceId, thingProductId, tuyaUuid) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The file goes to changeDevicePictureSuspend, not straight to buildMultipartBody, so any
     * preparation of the image before upload happens in that helper.
     */
    override suspend fun changeDevicePicture(
        deviceId: String,
        homeId: Long,
        file: File
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { changeDevicePictureSuspend(deviceId, homeId, file) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * gateType is passed through as a raw Int; this method does no range checking, so any
     * validation of the value is left to the helper or the server.
     */
    override suspend fun changeDeviceGateType(
        deviceId: String,
        homeId: Long,
        gateType: Int
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { changeDeviceGateTypeSuspend(deviceId, homeId, gateType) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun editDevice(
        homeId: Long,
        scsCloudDevice: SCSCloudDevice
    ) = coroutineScope {
        // EditDeviceAction is built with this instance and invoked at once through its invoke
        // operator, the trailing (). A fresh action is created for each edit, so it holds no state
        // between calls.
        safeApiCall(
            coroutineContext,
            { EditDeviceAction(this@SCSCloudApiImpl, scsCloudDevice, homeId)() }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun removeDevicePicture(
        deviceId: String,
        homeId: Long
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                // Unlike removeDevice, the arguments here are positional: deviceId then homeId.
                // Swapping the service parameters would compile silently for the String and Long
                // only if the types also changed, so keep the order aligned.
                scsCloudService.removeDevicePicture(
                    deviceId,
                    homeId,
                )
            }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun deleteHome(homeId: Long) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.deleteHome(homeId) }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun editHome(scsCloudHome: SCSCloudHome) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                // The home id goes in the path. Like getHome, a 404 maps to HomeNotFound.
                scsCloudService.editHome(scsCloudHome.homeId, scsCloudHome)
            }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                404 -> ApiError.HomeNotFound
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The type is sent as productType.id.
     */
    override suspend fun getProductManualsByType(productType: ProductType) = coroutineScope {
        // Errors get the same 401 handling as the device and home calls; there is no 404 case, so
        // an unknown type id surfaces as UnknownError.
        safeApiCall(
            coroutineContext,
            { scsCloudService.getProductManualByType(productType.id) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * Uses the same productType.id value as getProductManualsByType, plus the raw search text.
     */
    override suspend fun searchProductManual(
        productType: ProductType,
        search: String
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { scsCloudService.searchProductManual(productType.id, search) }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun removeDevice(
        deviceId: String,
        homeId: Long,
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                // Named arguments are used, so the call stays correct even though homeId is listed
                // before deviceId, the reverse of this method's own parameters.
                scsCloudService.removeDevice(
                    homeId = homeId,
                    deviceId = deviceId,
                )
            }
        ) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    override suspend fun deleteAccount() = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.deleteAccount() }) { error ->
            when (error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * This fetches the alarms already marked as read for one device in one home. addToRead is the
     * matching write path.
     */
    override suspend fun getReadAlarms(deviceId: String, homeId: Long) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.getReadAlarms(
                    homeId = homeId,
                    deviceId = deviceId
                )
            }
        ) { error ->
            when(error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * The alarm is passed whole to addToReadSuspend; any selection of its fields for the request
     * happens there.
     */
    override suspend fun addToRead(
        deviceId: String,
        homeId: Long,
        scsCloudAlarm: SCSCloudAlarm
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { addToReadSuspend(deviceId, homeId, scsCloudAlarm) }
        ) { error ->
            when(error.code()) {
                401 -> ApiError.BadToken
                else -> ApiError.UnknownError(error.message())
            }
        }
    }

    /**
     * From here to the end of the class, guest and scene calls map every failure, 401 included, to
     * UnknownError with the response message. A caller that reacts to BadToken will therefore not
     * get it from these methods.
     */
    override suspend fun createGuest(homeId: Long, scsGuestForm: SCSGuestForm) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { CreateGuestAction(this@SCSCloudApiImpl, homeId, scsGuestForm)() }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * homeId is the only key; the whole guest list of that home comes back in one Result.
     */
    override suspend fun getGuests(homeId: Long) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getGuests(homeId = homeId) }) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    override suspend fun getGuest(homeId: Long, memberId: Long) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.getGuest(
                    homeId = homeId,
                    memberId = memberId
                )
            }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * The member id goes in the path. The form is sent as given, just as in createGuest.
     */
    override suspend fun editGuest(homeId: Long, memberId: Long, scsGuestForm: SCSGuestForm) = coroutineScope {
        safeApiCall(
            coroutineContext, {
                scsCloudService.editGuest(
                    homeId = homeId,
                    memberId = memberId,
                    scsGuestForm = scsGuestForm
                )
            }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * The guest is addressed by both homeId and memberId, the same pair used by getGuest,
     * editGuest and the picture calls.
     */
    override suspend fun deleteGuest(homeId: Long, memberId: Long) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { scsCloudService.deleteGuest(homeId = homeId, memberId = memberId) }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * Uses the same "picture" multipart part as the user and scene picture uploads.
     */
    override suspend fun updatePictureGuest(homeId: Long, memberId: Long, file: File) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.updateGuestPicture(
                    homeId,
                    memberId,
                    buildMultipartBody("picture", file)
                )
            }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * Deletion goes through DeletePictureGuestAction, invoked immediately like the other action
     * objects, whereas the guest upload above calls the service directly.
     */
    override suspend fun deletePictureGuest(homeId: Long, memberId: Long) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { DeletePictureGuestAction(this@SCSCloudApiImpl, homeId, memberId)() }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * sceneId is a String supplied by the caller, not a server-generated Long, so the scene is
     * created under an id the client already knows.
     */
    override suspend fun createScene(homeId: Long, sceneId: String) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { CreateSceneAction(this@SCSCloudApiImpl, homeId, sceneId)() }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    override suspend fun deleteScene(homeId: Long, sceneId: String) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { scsCloudService.deleteScene(homeId = homeId, sceneId = sceneId) }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * The part name "picture" is the same one used by the user and guest uploads; a server
     * expecting another field name would reject the file.
     */
    override suspend fun changeScenePicture(
        homeId: Long,
        sceneId: String,
        file: File
    ) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.changeScenePicture(
                    homeId = homeId,
                    sceneId = sceneId,
                    file = buildMultipartBody(
                        "picture",
                        file
                    )
                )
            }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    override suspend fun removeScenePicture(homeId: Long, sceneId: String) = coroutineScope {
        safeApiCall(
            coroutineContext,
            {
                scsCloudService.removeScenePicture(
                    homeId = homeId,
                    sceneId = sceneId
                )
            }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * This returns all scenes of the home, and getScene fetches one by its String id.
     */
    override suspend fun getScenes(homeId: Long) = coroutineScope {
        safeApiCall(coroutineContext, { scsCloudService.getScenes(homeId = homeId) }) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    override suspend fun getScene(homeId: Long, sceneId: String) = coroutineScope {
        safeApiCall(
            coroutineContext,
            { scsCloudService.getScene(homeId = homeId, sceneId = sceneId) }
        ) { error ->
            ApiError.UnknownError(error.message())
        }
    }

    /**
     * The part gets the given form name, the file's own name as its filename and a body typed
     * multipart/form-data that streams from the file. For example, ("picture", File("/tmp/a.jpg"))
     * yields a part named picture with filename a.jpg. The media type literal parses, so
     * toMediaTypeOrNull does not return null here.
     */
    internal fun buildMultipartBody(name: String, file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData(
            name, file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
}
