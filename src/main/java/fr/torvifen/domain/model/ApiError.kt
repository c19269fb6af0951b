/*
 * Defines a closed set of API failure cases. Most cases are payload-free singletons.
 * ErrorAfterPairingStart and UnknownError carry data. Because the class is sealed, a `when` over
 * ApiError can be exhaustive without an else branch.
 */
package fr.torvifen.domain.model

sealed class ApiError {
    data object NoCredentials : ApiError()
    data object BadToken : ApiError()
    data object BadLoginOrPassword : ApiError()
    data object UserAlreadyExist : ApiError()
    data object UnknownUser : ApiError()
    data object UnsupportedCameraType : ApiError()
    data object PairTimeout : ApiError()
    data object GuestNotExist : ApiError()
    data object InvalidDeviceId : ApiError()
    data object CameraNoSDCard : ApiError()

    /**
     * The devId field identifies the device involved, which the singleton cases cannot do.
     */
    data class ErrorAfterPairingStart(val devId: String) : ApiError()

    data object WeakPassword : ApiError()
    data object ResetPasswordSameOld : ApiError()

    data object HomeNotFound : ApiError()
    data object DeleteCurrentHome : ApiError()

    data object MaxScheduleReached : ApiError()

    data object ServerError : ApiError()
    data object NetworkError : ApiError()
    /**
     * Message defaults to null. By data-class equality, two UnknownError values with null messages
     * are equal.
     */
    data class UnknownError(val message: String? = null) : ApiError()
    data object RegisterEmailCodeWrong: ApiError()
    data object DeviceAlreadyBound : ApiError()
}
