package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudToken

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SCSCloudRequestInterceptor(
    private val tokenManager: SCSCloudTokenManager,
) : Interceptor, KoinComponent {
    /**
     * Resolved lazily through Koin on first use, not when the interceptor is constructed.
     */
    private val scsCloudApi by inject<SCSCloudApi>()
    private val refreshLock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Read once, before the request, so refreshAndRetry can tell whether another request has
        // already replaced this token.
        val currentToken = tokenManager.token

        // Requests whose path contains login or refreshToken are sent without the token header and
        // never trigger a refresh here.
        val authorizedRequest = if (
            currentToken.isNotEmpty()
            && !originalRequest.url.encodedPath.contains("login")
            && !originalRequest.url.encodedPath.contains("refreshToken")
        ) {
            originalRequest.newBuilder()
                .addHeader("token", currentToken)
                .build()
        } else {
            originalRequest
        }

        val response = chain.proceed(authorizedRequest)

        // Retry only when a token was actually sent and a refresh token exists; otherwise the 401
        // is returned as is.
        if (response.code == 401
            && !response.request.url.encodedPath.contains("login")
            && !response.request.url.encodedPath.contains("refreshToken")
            && currentToken.isNotEmpty()
            && tokenManager.refreshToken.isNotEmpty()
        ) {
            refreshAndRetry(chain, originalRequest, response, currentToken)?.let { return it }
        }

        return response
    }

    // Returns the retried response on success, or null if the token could not be refreshed (caller
    // returns the original 401). Synchronized so a burst of concurrent 401s only triggers ONE
    // refreshToken call — the rest wait, then re-read the (now fresh) token and retry.
    private fun refreshAndRetry(
        chain: Interceptor.Chain,
        originalRequest: Request,
        originalResponse: Response,
        requestToken: String,
    ): Response? = refreshLock.withLock {
        // Another in-flight request already refreshed while we waited for the lock.
        val current = tokenManager.token
        if (current.isNotEmpty() && current != requestToken) {
            // The 401 is closed before proceeding again so its body and connection are released;
            // only the retried response reaches the caller.
            originalResponse.close()
            return@withLock chain.proceed(
                originalRequest.newBuilder().header("token", current).build()
            )
        }

        // A synchronous call made while holding the lock, so waiting requests block on this thread
        // until it completes.
        val refreshResponse = scsCloudApi.refreshToken(
            SCSCloudToken(
                token = requestToken,
                refreshToken = tokenManager.refreshToken,
            )
        ).execute()

        when {
            refreshResponse.isSuccessful -> {
                // An empty success body leaves the stored tokens untouched and the caller returns
                // the original 401.
                val tokens = refreshResponse.body() ?: return@withLock null
                tokenManager.saveToken(tokens.token, tokens.refreshToken)
                originalResponse.close()
                chain.proceed(
                    originalRequest.newBuilder().header("token", tokens.token).build()
                )
            }
            // 403 on refresh: the session is no longer valid, so wipe the stored tokens and signal it.
            refreshResponse.code() == 403 -> {
                tokenManager.invalidateSession()
                null
            }
            else -> null
        }
    }
}
