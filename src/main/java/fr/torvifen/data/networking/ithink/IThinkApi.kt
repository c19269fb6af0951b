/*
 * Declares the camera account, listing, renaming and pairing operations; each suspending call
 * reports its outcome as a Result, while cancelPairing is a plain call returning nothing.
 */
package fr.torvifen.data.networking.ithink

import fr.torvifen.data.networking.ithink.model.IThinkCamera
import fr.torvifen.domain.model.Result

interface IThinkApi {
    suspend fun login(login: String, password: String): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun register(login: String, password: String): Result<Unit>
    suspend fun getCameras(): Result<List<IThinkCamera>>
    suspend fun pairDevice(wifiSSID: String, wifiPassword: String): Result<Unit>
    suspend fun changeDeviceName(deviceId: String, name: String): Result<Unit>
    fun cancelPairing()
}
