/*
 * Signs users in, registers, updates profiles and deletes accounts against two backends, tuyaApi
 * and scsCloudApi, and publishes the signed-in profile through a LiveData cache. Login and account
 * creation run in a fixed chain: first tuyaApi, then a password built from the returned user's
 * uid, then scsCloudApi. Only login also fetches a Firebase messaging token. The cache is filled
 * by getCurrentUser or editUser, and the picture methods copy what is already there. Notification
 * toggles, recovery codes and password reset pass straight through to tuyaApi.
 */
package fr.torvifen.data.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.calverex.smart.sdk.bean.push.PushType
import fr.torvifen.data.common.utils.firebaselogs.FirebaseLogsManager
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudUser
import fr.torvifen.data.networking.scscloud.model.SCSLoginForm
import fr.torvifen.data.networking.scscloud.model.SCSRegisterForm
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.User
import fr.torvifen.domain.repository.AuthRepository
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class AuthRepositoryImpl(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi,
    private val firebaseLogsManager: FirebaseLogsManager
) : AuthRepository {

    override val currentUser: LiveData<User>
        get() = _currentUser

    /**
     * Written by getCurrentUser, editUser and both picture methods. LiveData's value setter must
     * be called on the main thread. The picture methods dereference the current value with !!, so
     * one of the loaders must have filled it first.
     */
    private val _currentUser = MutableLiveData<User>()

    /**
     * Each step runs only if the one before it succeeded, and the first Failure is returned
     * unchanged. A tuyaApi failure means scsCloudApi is never called.
     */
    override suspend fun login(
        login: String,
        password: String
    ): Result<Unit> = coroutineScope {
        when (val loginResult = tuyaApi.login(login, password)) {
            is Failure -> loginResult
            is Success -> {
                val user = loginResult.data
                // Both login and createAccount derive this same value from user.uid, so an account
                // made by createAccount can later log in here.
                val thirdPartPassword = getThirdPartPassword(user)
                // Suspends until Firebase answers. On failure it yields an empty string instead of
                // throwing, so the token registration and the SCS login still run.
                val cloudMessagingToken = getCloudMessagingToken()
                tuyaApi.registerFirebaseToken(cloudMessagingToken)
                when (val loginSCSCloudResult =
                    scsCloudApi.login(SCSLoginForm(login, thirdPartPassword, cloudMessagingToken))) {
                    is Failure -> loginSCSCloudResult
                    is Success -> {
                        // Analytics are recorded only after both backends have accepted the login.
                        firebaseLogsManager.setCurrentUserId(user.uid)
                        firebaseLogsManager.loginEvent()
                        Success()
                    }
                }
            }
        }
    }

    /**
     * Signs in to tuyaApi only and drops the returned user. No SCS login, token registration or
     * analytics happen here.
     */
    override suspend fun tuyaLogin(
        login: String, password: String
    ): Result<Unit> {
        return when (val loginResult = tuyaApi.login(login, password)) {
            is Success -> {
                Success()
            }
            is Failure -> loginResult
        }
    }

    override suspend fun logout(): Result<Unit> = coroutineScope {
        val logoutTuyaResultDeferred = async {
            tuyaApi.logout()
        }
        // Any logout failure is replaced with ApiError.UnknownError, so the caller never sees the
        // original error.
        when (logoutTuyaResultDeferred.await()) {
            is Failure -> Failure(ApiError.UnknownError())
            is Success -> {
                Success(Unit)
            }
        }
    }

    override suspend fun getCurrentUser(): Result<Unit> = coroutineScope {
        val getCurrentUserSCSResultDeferred = async {
            scsCloudApi.getCurrentUser()
        }

        // The deferred result is awaited several times. Awaiting an already-completed Deferred
        // returns the same value each time, so every branch sees one result.
        return@coroutineScope when (getCurrentUserSCSResultDeferred.await()) {
            is Failure -> getCurrentUserSCSResultDeferred.await() as Failure
            is Success -> {
                val user = (getCurrentUserSCSResultDeferred.await() as Success<SCSCloudUser>).data
                // On success the SCS profile replaces the cached user. On failure the cache keeps
                // its previous value.
                _currentUser.value = user.toUser()
                return@coroutineScope Success()
            }
        }
    }

    override suspend fun getRecoveryCode(login: String): Result<Unit> {
        return tuyaApi.getRecoveryCode(login)
    }

    override suspend fun resetPassword(
        login: String,
        newPassword: String,
        recoveryCode: String
    ): Result<Unit> {
        return tuyaApi.resetPassword(login, newPassword, recoveryCode)
    }

    override suspend fun getRegisterValidationCode(login: String): Result<Unit> {
        return tuyaApi.getRegisterValidationCode(login)
    }

    override suspend fun createAccount(
        login: String,
        password: String,
        validationCode: String
    ): Result<Unit> = coroutineScope {
        // Registration runs in order: tuyaApi.register first, then scsCloudApi.register with the
        // Tuya uid as uuidTuya and the derived password.
        return@coroutineScope when (val tuyaRegisterResult =
            tuyaApi.register(login, password, validationCode)) {
            is Failure -> tuyaRegisterResult
            is Success -> {
                val user = tuyaRegisterResult.data
                val thirdPartPassword = getThirdPartPassword(user)
                val scsRegisterApiResultDeferred = async {
                    return@async scsCloudApi.register(
                        SCSRegisterForm(
                            login = login,
                            password = thirdPartPassword,
                            uuidTuya = user.uid
                        )
                    )
                }
                // An SCS registration failure becomes ApiError.UnknownError. The signUp analytics
                // event fires only when both registrations succeed.
                when (scsRegisterApiResultDeferred.await()) {
                    is Failure -> Failure(ApiError.UnknownError())
                    is Success -> {
                        firebaseLogsManager.signUpEvent()
                        Success()
                    }
                }
            }
        }
    }

    override suspend fun editUser(firstName: String, lastName: String): Result<Unit> {
        return when (val editSCSUserResult = scsCloudApi.editUser(firstName, lastName)) {
            is Failure -> editSCSUserResult
            is Success -> {
                // The !! makes a Success carrying null data throw instead of clearing the cache.
                _currentUser.value = editSCSUserResult.data!!.toUser()
                Success()
            }
        }
    }

    override suspend fun changeUserPicture(file: File): Result<Unit> {
        return when (val scsCahngeUserPictureResult = scsCloudApi.changeUserPicture(file)) {
            is Failure -> scsCahngeUserPictureResult
            is Success -> {
                // Only pictureUrl changes in the cached user. A null response or null pictureUrl
                // stores an empty string.
                _currentUser.value =
                    _currentUser.value!!.copy(pictureUrl = scsCahngeUserPictureResult.data?.pictureUrl ?: "")
                Success()
            }
        }
    }

    override suspend fun removeUserPicture(): Result<Unit> {
        return when (val scsResetUserPictureResult = scsCloudApi.deleteUserPicture()) {
            is Failure -> scsResetUserPictureResult
            is Success -> {
                // Same update as changeUserPicture: a null response or null URL from the delete
                // call leaves an empty pictureUrl.
                _currentUser.value =
                    _currentUser.value!!.copy(pictureUrl = scsResetUserPictureResult.data?.pictureUrl ?: "")
                Success(Unit)
            }
        }
    }

    override suspend fun getMasterNotificationStatus(): Result<Boolean> {
        return tuyaApi.getMasterNotificationStatus()
    }

    override suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit> {
        return tuyaApi.setMasterNotificationStatus(activated)
    }

    /**
     * Each get/set pair uses one PushType: alarm, family or notify. The master status has its own
     * tuyaApi calls.
     */
    override suspend fun getAlarmNotificationStatus(): Result<Boolean> {
        return tuyaApi.getNotificationStatus(PushType.PUSH_ALARM)
    }

    override suspend fun setAlarmNotificationStatus(activated: Boolean): Result<Unit> {
        return tuyaApi.setNotificationStatus(PushType.PUSH_ALARM, activated)
    }

    override suspend fun getFamilyNotificationStatus(): Result<Boolean> {
        return tuyaApi.getNotificationStatus(PushType.PUSH_FAMILY)
    }

    override suspend fun setFamilyNotificationStatus(activated: Boolean): Result<Unit> {
        return tuyaApi.setNotificationStatus(PushType.PUSH_FAMILY, activated)
    }

    override suspend fun getNotifyNotificationStatus(): Result<Boolean> {
        return tuyaApi.getNotificationStatus(PushType.PUSH_NOTIFY)
    }

    override suspend fun setNotifyNotificationStatus(activated: Boolean): Result<Unit> {
        return tuyaApi.setNotificationStatus(PushType.PUSH_NOTIFY, activated)
    }

    /**
     * The scsCloudApi account is deleted only after the tuyaApi deletion succeeds. The first
     * Failure is returned as is.
     */
    override suspend fun deleteAccount(): Result<Unit> {
        when (val deleteTuyaResult = tuyaApi.deleteAccount()) {
            is Failure -> return deleteTuyaResult
            is Success -> {
                when(val deleteSCSResult = scsCloudApi.deleteAccount()) {
                    is Failure -> return deleteSCSResult
                    is Success -> {
                        return Success()
                    }
                }
            }
        }
    }

    /**
     * Turns Firebase's callback-based token task into a suspend call. Each path resumes exactly
     * once: an empty string on task failure, otherwise the token or an empty string if the result
     * is null.
     */
    private suspend fun getCloudMessagingToken(): String = suspendCoroutine {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.w(task.exception, "getInstanceId failed")
                it.resume("")
                return@addOnCompleteListener
            }

            val token = task.result
            Timber.d(token ?: "Empty result")

            it.resume(token ?: "")
        }
    }

    /**
     * Null first name, last name and picture URL become empty strings. The fifth User argument is
     * always an empty string here.
     */
    private fun SCSCloudUser.toUser(): User {
        return User(
            uuidTuya,
            firstName ?: "",
            lastName ?: "",
            login,
            "",
            pictureUrl ?: ""
        )
    }

    // SCS cloud password derived from the Tuya user id
    private fun getThirdPartPassword(user: com.calverex.smart.android.user.bean.User) =
        Base64.encodeToString(user.uid.toByteArray(), Base64.NO_WRAP)

}
