package fr.torvifen.data.networking.scscloud

import fr.torvifen.domain.repository.SharedPreferencesRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SCSCloudTokenManager(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) {
    /**
     * An empty string means "not loaded yet". While a value stays empty, each access re-reads
     * SharedPreferences, including after invalidateSession.
     */
    private var _token = ""
    private var _refreshToken = ""

    // Emits when the session has been invalidated (server returns 403 on refreshToken).
    // The tokens are already wiped when this fires.
    private val _sessionExpiredEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionExpiredEvents: SharedFlow<Unit> = _sessionExpiredEvents.asSharedFlow()

    val token: String
        get() {
            if (_token.isEmpty()) {
                _token = sharedPreferencesRepository.getSCSCloudToken()
            }
            return _token
        }

    val refreshToken: String
        get() {
            if (_refreshToken.isEmpty()) {
                _refreshToken = sharedPreferencesRepository.getSCSCloudRefreshToken()
            }
            return _refreshToken
        }

    fun saveToken(newToken: String, newRefreshToken: String) {
        // Memory is updated first, so readers see the new tokens even before persistence
        // completes.
        _token = newToken
        _refreshToken = newRefreshToken
        sharedPreferencesRepository.saveSCSCloudToken(newToken, newRefreshToken)
    }

    // Wipe the stored session and signal that it has expired.
    fun invalidateSession() {
        saveToken("", "")
        _sessionExpiredEvents.tryEmit(Unit)
    }
}
