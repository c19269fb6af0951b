/*
 * Common state for screen view models: loading, error and info values exposed read-only as
 * LiveData. Its API error handling turns an ApiError into a message through the injected handler.
 * For a bad token it also opens the login screen in a cleared task.
 */
package fr.torvifen.iscssentinel.ui.base

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.torvifen.domain.model.ApiError
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.connectivity.Connectivity
import fr.torvifen.iscssentinel.common.errorhandler.ApiErrorHandler
import fr.torvifen.iscssentinel.ui.login.LoginActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {
    protected val context: Context by inject()
    private val connectivity: Connectivity by inject()

    private val apiErrorHandler: ApiErrorHandler by inject()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _onError = SingleLiveEvent<String>()
    val onError: LiveData<String> get() = _onError

    private val _onInfo = SingleLiveEvent<String>()
    val onInfo: LiveData<String> get() = _onInfo


    fun setLoading(loading: Boolean) {
        // Uses setValue, so it must be called on the main thread.
        _isLoading.value = loading
    }

    protected fun showError(error: String) {
        _onError.value = error
    }
    protected fun showInfo(info: String) {
        _onInfo.value = info
    }

    fun handleApiError(error: ApiError) {
        if (error is ApiError.BadToken) {
            val intent = Intent(context, LoginActivity::class.java)
            // Starting an activity from a non-activity Context requires NEW_TASK; CLEAR_TASK then
            // leaves login alone in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
        // This also runs for BadToken, so the error message is emitted even while login is being
        // opened.
        showError(apiErrorHandler.getErrorMessage(error))
    }

    /**
     * This extension compiles to the same JVM signature as the member above,
     * handleApiError(ApiError), so it needs its own JVM name; showInfo below has the same clash.
     */
    @JvmName("handleApiErrorOf")
    protected fun ApiError.handleApiError() = handleApiError(this)
    @JvmName("showInfoOf")
    protected fun String.showInfo() = showInfo(this)

    protected fun hasNetworkAccess(): Boolean = connectivity.hasNetworkAccess()
}
