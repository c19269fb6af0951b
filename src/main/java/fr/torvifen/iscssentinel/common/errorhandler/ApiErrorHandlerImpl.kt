/*
 * Turns each ApiError into a localized string read through the given Context. Most errors map to
 * one fixed string resource each. ErrorAfterPairingStart gets the generic unknown-error text, and
 * UnknownError embeds its message when it has one.
 */
package fr.torvifen.iscssentinel.common.errorhandler

import android.content.Context
import fr.torvifen.domain.model.ApiError
import fr.torvifen.iscssentinel.R

class ApiErrorHandlerImpl(private val context: Context) : ApiErrorHandler {

    /**
     * There is no else branch, so every ApiError subtype must be listed here, and a new subtype
     * stops this from compiling until it gets a message. UnknownError with message "timeout"
     * yields error_unknown_with_message formatted with "timeout"; a null message falls back to
     * error_unknown.
     */
    override fun getErrorMessage(error: ApiError): String = when (error) {
        ApiError.NoCredentials -> context.getString(R.string.error_no_credentials)
        // BadToken is shown to the user as an expired session.
        ApiError.BadToken -> context.getString(R.string.error_session_expired)
        ApiError.BadLoginOrPassword -> context.getString(R.string.error_bad_login_or_password)
        ApiError.UserAlreadyExist -> context.getString(R.string.error_user_already_exist)
        ApiError.UnknownUser -> context.getString(R.string.error_unknown_user)
        ApiError.UnsupportedCameraType -> context.getString(R.string.error_pairing_unsupported_camera_type)
        ApiError.PairTimeout -> context.getString(R.string.error_pairing_timeout)
        ApiError.GuestNotExist -> context.getString(R.string.error_guest_not_exist)
        ApiError.InvalidDeviceId -> context.getString(R.string.error_invalid_device_id)
        ApiError.CameraNoSDCard -> context.getString(R.string.error_playback_no_sdcard)
        ApiError.WeakPassword -> context.getString(R.string.error_password_too_weak)
        ApiError.ResetPasswordSameOld -> context.getString(R.string.error_reset_password_same_old)
        ApiError.HomeNotFound -> context.getString(R.string.error_home_not_found)
        ApiError.DeleteCurrentHome -> context.getString(R.string.error_delete_current_home)
        ApiError.MaxScheduleReached -> context.getString(R.string.error_max_schedule_reached)
        ApiError.ServerError -> context.getString(R.string.error_server_unavailable)
        // safeApiCall turns any IOException into NetworkError, so a failed connection shows this
        // text.
        ApiError.NetworkError -> context.getString(R.string.error_network_not_available)
        ApiError.RegisterEmailCodeWrong -> context.getString(R.string.error_wrong_register_validation_code)
        ApiError.DeviceAlreadyBound -> context.getString(R.string.error_pairing_device_already_bound)
        is ApiError.ErrorAfterPairingStart -> context.getString(R.string.error_unknown)
        is ApiError.UnknownError -> error.message?.let { context.getString(R.string.error_unknown_with_message, it) }
            ?: context.getString(R.string.error_unknown)
    }
}
