package fr.torvifen.iscssentinel.common.errorhandler

import fr.torvifen.domain.model.ApiError

/**
 * Turns an [ApiError] into the message shown to the user.
 */
interface ApiErrorHandler {
    fun getErrorMessage(error: ApiError): String
}
