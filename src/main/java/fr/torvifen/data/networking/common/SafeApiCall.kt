package fr.torvifen.data.networking.common

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

import java.io.IOException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Runs apiCall in context; a non-2xx answer goes through onHttpError, a failed connection becomes
 * NetworkError and any other error UnknownError.
 */
suspend fun <T> safeApiCall(
    context: CoroutineContext,
    apiCall: suspend () -> T,
    onHttpError: (HttpException) -> ApiError
): Result<T> = withContext(context) {
    try {
        Success(apiCall())
    } catch (error: HttpException) {
        Failure(onHttpError(error))
    } catch (error: IOException) {
        Failure(ApiError.NetworkError)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Failure(ApiError.UnknownError(error.message))
    }
}
