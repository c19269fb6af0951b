/*
 * Implements the camera API by answering each call at once with Success without contacting any
 * service, so callers never see a failure from this class.
 */
package fr.torvifen.data.networking.ithink

import android.content.Context
import com.squareup.moshi.Moshi
import fr.torvifen.data.networking.ithink.model.IThinkCamera
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success

class IThinkApiImpl(context: Context, private val moshi: Moshi) : IThinkApi {

    companion object {
        private const val TAG = "IThinkApi"
        private const val PRODUCT_CODE = "iscssentinel"
    }

    override suspend fun login(login: String, password: String): Result<Unit> {
        return Success()
    }

    override suspend fun logout(): Result<Unit> {
        return Success()
    }

    override suspend fun register(login: String, password: String): Result<Unit> {
        return Success(Unit)
    }

    /**
     * Callers always receive an empty camera list, so anything built from this result shows no
     * devices.
     */
    override suspend fun getCameras(): Result<List<IThinkCamera>> {
        return Success(listOf())
    }

    /**
     * The Wi-Fi credentials are not used or stored; the call succeeds immediately whatever values
     * are passed.
     */
    override suspend fun pairDevice(wifiSSID: String, wifiPassword: String): Result<Unit> {
        return Success()
    }

    override suspend fun changeDeviceName(deviceId: String, name: String): Result<Unit> {
        return Success()
    }

    /**
     * No pairing state is held here, so this returns immediately and calling it before or after
     * pairDevice has no effect.
     */
    override fun cancelPairing() {
    }
}
