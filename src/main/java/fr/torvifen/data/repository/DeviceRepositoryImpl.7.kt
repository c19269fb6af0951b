package fr.torvifen.data.repository

import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.data.networking.tuya.TuyaQrPairingStep
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.domain.repository.QrPairingStep
import fr.torvifen.domain.repository.SharedPreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceRepositoryImpl(
  private val scsCloudApi: SCSCloudApi,
  private val tuyaApi: TuyaApi,
  private val sharedPreferencesRepository: SharedPreferencesRepository,
) : DeviceRepository {
  private val _devices = MutableLiveData<List<Device>>()

  override suspend fun pairTuyaDeviceByBTPairing(
    address: String?,
    deviceType: Int,
    uuid: String?,
    scsProductId: String?,
    thingProductId: String?,
    homeId: Long,
    mac: String?,
    ssid: String?,
    pwd: String?,
  ): Result<String> {
    // Tuya pairing uses thingProductId, while the SCS cloud record below uses scsProductId; the
    // two ids are not interchangeable.
    return when (val result = tuyaApi.pairDeviceByBLEPairing(address, deviceType, uuid, thingProductId, homeId, mac, ssid, pwd)) {
      is Success -> {
        val deviceId = result.data
        // The createDevice result is not checked; the caller always gets the Tuya result, carrying
        // the new device id.
        scsCloudApi.createDevice(deviceId, scsProductId, homeId)
        loadDevices(homeId)
        result
      }

      else -> {
        // On any non-success result, EZ pairing is cancelled before the failure is returned
        // unchanged.
        cancelTuyaEZPairing()
        result
      }
    }
  }

  override fun cancelTuyaBlePairing() {
    tuyaApi.cancelBlePairing()
  }

  override fun pairTuyaDeviceByEzPairing(
    homeId: Long,
    productId: String,
    wifiSSID: String,
    wifiPassword: String,
  ): Flow<PairingStep> {
    return tuyaApi
      .pairDeviceByEzPairing(homeId, productId, wifiSSID, wifiPassword)
      .map { step ->
        when (step) {
          is TuyaPairingStep.PairingSuccess -> tryToCreateDevice(step.deviceId, productId, homeId)
          is TuyaPairingStep.PairingError -> PairingStep.PairingError(step.error)
        }
      }
  }

  override fun cancelTuyaEZPairing() {
    tuyaApi.cancelEZPairing()
  }

  override fun pairTuyaDeviceByQrPairing(
    homeId: Long,
    productId: String,
    wifiSSID: String,
    wifiPassword: String,
  ): Flow<QrPairingStep> {
    return tuyaApi
      .pairDeviceByQrPairing(homeId, productId, wifiSSID, wifiPassword)
      .map { step ->
        when (step) {
          is TuyaQrPairingStep.QrCode -> QrPairingStep.QrCode(step.url)
          is TuyaQrPairingStep.PairingSuccess -> QrPairingStep.Pairing(tryToCreateDevice(step.deviceId, productId, homeId))
          is TuyaQrPairingStep.PairingError -> QrPairingStep.Pairing(PairingStep.PairingError(step.error))
        }
      }
  }

  override fun cancelTuyaQrPairing() {
    tuyaApi.cancelQrPairing()
  }

  override fun pairTuyaDeviceByWiredPairing(
    homeId: Long,
    productId: String,
  ): Flow<PairingStep> {
    return tuyaApi
      .pairDeviceByWiredPairing(homeId, productId)
      .map { step ->
        when (step) {
          is TuyaPairingStep.PairingSuccess -> tryToCreateDevice(step.deviceId, productId, homeId)
          is TuyaPairingStep.PairingError -> PairingStep.PairingError(step.error)
        }
      }
  }

  override fun cancelTuyaWiredPairing() {
    tuyaApi.cancelWiredPairing()
  }

  override suspend fun getAPPairingToken(homeId: Long): Result<String?> {
    return tuyaApi.getAPPairingToken(homeId)
  }

  override fun pairTuyaDeviceByAPPairing(
    pairingToken: String?,
    homeId: Long,
    productId: String,
    wifiSSID: String,
    wifiPassword: String,
  ): Flow<PairingStep> {
    return tuyaApi
      .pairDeviceByAPPairing(pairingToken, homeId, productId, wifiSSID, wifiPassword)
      .map { step ->
        when (step) {
          is TuyaPairingStep.PairingSuccess -> tryToCreateDevice(step.deviceId, productId, homeId)
          is TuyaPairingStep.PairingError -> PairingStep.PairingError(step.error)
        }
      }
  }

  override fun cancelTuyaAPPairing() {
    tuyaApi.cancelAPPairing()
  }

  override fun pairTuyaDeviceByDeviceQrPairing(
    homeId: Long,
    uuid: String,
    productId: String,
  ): Flow<PairingStep> {
    return tuyaApi
      .pairDeviceByDeviceQrPairing(homeId, uuid, productId)
      .map { step ->
        when (step) {
          is TuyaPairingStep.PairingSuccess -> tryToCreateDevice(step.deviceId, productId, homeId)
          is TuyaPairingStep.PairingError -> PairingStep.PairingError(step.error)
        }
      }
  }

  // Registers the paired device in the SCS cloud only once Tuya lists it in the home.
  private suspend fun tryToCreateDevice(
    deviceId: String,
    productId: String,
    homeId: Long,
  ): PairingStep =
    when (val result = tuyaApi.getDevices(homeId)) {
      is Success -> {
        // A Tuya success alone is not enough: if the device id is missing from the home listing,
        // or the listing fails, the step is UnknownError and SCS is never called.
        val latestDevice = result.data.find { it.devId == deviceId }
        if (latestDevice != null) {
          scsCloudApi.createDevice(deviceId, productId, homeId)
          // Reloading after registration lets the device list include the newly paired device.
          loadDevices(homeId)
          PairingStep.PairingSuccess(deviceId)
        } else {
          PairingStep.PairingError(ApiError.UnknownError())
        }
      }

      else -> PairingStep.PairingError(ApiError.UnknownError())
    }

  override fun cancelTuyaDeviceQrPairing() {
    tuyaApi.cancelDeviceQrPairing()
  }

  override suspend fun removeTuyaDevice(
    deviceId: String?,
    homeId: Long,
  ): Result<Unit> =
    when (val result = tuyaApi.releaseDevice(deviceId)) {
      is Success -> {
        // SCS removal runs only after Tuya releases the device; its own outcome is not returned.
        scsCloudApi.removeDevice(deviceId, homeId)
        result
      }

      else -> result
    }

  override fun isFavorite(deviceId: String): Boolean = sharedPreferencesRepository.isFavorite(deviceId)

  override fun setFavorite(
    deviceId: String,
    favorite: Boolean,
  ) {
    // The preference is written before the re-emit, so observers that call isFavorite during
    // dispatch see the new value.
    sharedPreferencesRepository.setFavorite(deviceId, favorite)
    // Re-emit the current list so observers pick up the new favorite state.
    _devices.value = _devices.value
  }
}
