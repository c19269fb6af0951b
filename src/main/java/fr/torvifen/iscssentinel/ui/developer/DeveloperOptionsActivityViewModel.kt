/*
 * Holds the selected API base URL as LiveData, read from the use case once at construction and
 * updated after each write. It also exposes two token-manager test actions.
 */
package fr.torvifen.iscssentinel.ui.developer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudTokenManager
import fr.torvifen.domain.interaction.developer.DeveloperOptionsUseCase
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class DeveloperOptionsActivityViewModel(
    private val developerOptionsUseCase: DeveloperOptionsUseCase,
    private val tokenManager: SCSCloudTokenManager,
) : BaseViewModel() {

    private val _scsCloudApiUrl = MutableLiveData<String>()
    val scsCloudApiUrl: LiveData<String> get() = _scsCloudApiUrl

    init {
        _scsCloudApiUrl.value = developerOptionsUseCase.getScsCloudApiUrl()
    }

    fun setScsCloudApiUrl(url: String) {
        developerOptionsUseCase.setScsCloudApiUrl(url)
        // The use case stores the URL first, then observers get the new value. Setting value must
        // happen on the main thread.
        _scsCloudApiUrl.value = url
    }

    fun getScsCloudApiUrl(): String = developerOptionsUseCase.getScsCloudApiUrl()

    /** Écrase l'access token stocké avec un token invalide, en gardant le refresh token */
    fun corruptToken() {
        tokenManager.saveToken("INVALID_TOKEN_FOR_TEST", tokenManager.refreshToken)
    }

    /** Invalide la session du gestionnaire de tokens */
    fun forceSessionExpired() {
        tokenManager.invalidateSession()
    }
}
