/*
 * Feeds activator callbacks into a TuyaPairingStep channel. Intermediate steps are converted by
 * TuyaPairingStep.getStep and sent while the channel stays open. Success, or an error code turned
 * into an API error by impl.getApiError, is sent last and followed by close, which completes the
 * flow.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class WiredPairingListener(
    private val scope: ProducerScope<TuyaPairingStep>,
    private val impl: TuyaApiImpl
) : IThingSmartActivatorListener {
    override fun onStep(step: String, data: Any) {
        Timber.d("Step : $step")
        scope.trySend(TuyaPairingStep.getStep(step, data))
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        Timber.d("Pairing success : devId = ${deviceBean.devId} / productId = ${deviceBean.productId}")
        scope.trySend(TuyaPairingStep.PairingSuccess(deviceBean))
        scope.close()
    }

    override fun onError(errorCode: String, errorMsg: String) {
        Timber.d("Pairing error ($errorCode) : $errorMsg")
        scope.trySend(TuyaPairingStep.PairingError(impl.getApiError(errorCode, errorMsg)))
        scope.close()
    }
}
