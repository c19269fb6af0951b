package fr.torvifen.data.common.utils.firebaselogs

/**
 * Class responsible for sending custom events logs to firebase manager
 */
interface FirebaseLogsManager {
    /**
     * Send the current user unique identifier to firebase
     */
    fun setCurrentUserId(userId: String)

    /**
     * Send an event to log the user's log in into the app
     */
    fun loginEvent()

    /**
     * Send an event to log the user's sign up into the app
     */
    fun signUpEvent()

    /**
     * Send an event to log that we receive a doorbell call from an unknown device
     */
    fun unknownDeviceCallEvent()
}
