package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.bean.DeviceBean

import fr.torvifen.domain.model.ApiError

sealed class TuyaPairingStep {

    data class DeviceFound(val deviceId: String) : TuyaPairingStep()

    data class DeviceBindSuccess(val deviceBean: DeviceBean) : TuyaPairingStep()

    data class PairingSuccess(val deviceBean: DeviceBean) : TuyaPairingStep()

    data class PairingError(
        val error: ApiError,
    ) : TuyaPairingStep()

    companion object {
        // Any step name other than the two known ones is treated as an error carrying an ApiError
        fun getStep(step: String, data: Any = ""): TuyaPairingStep = when (step) {
            "device_find" -> DeviceFound(data as String)
            "device_bind_success" -> DeviceBindSuccess(data as DeviceBean)
            else -> PairingError(data as ApiError)
        }
    }
}
