/*
 * Bridges the SDK's access-point activator callbacks into a coroutine producer channel. Each
 * progress step is mapped by TuyaPairingStep.getStep and sent. Success or error sends one final
 * step and then closes the channel, which ends the collector's stream.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class ApPairingActivatorListener(
    private val producer: ProducerScope<TuyaPairingStep>,
    private val api: TuyaApiImpl,
) : IThingSmartActivatorListener {
    override fun onStep(step: String, data: Any) {
        Timber.d("Step : $step")
        // trySend never suspends, so if the channel is already closed or full, this step is
        // silently dropped.
        producer.trySend(TuyaPairingStep.getStep(step, data))
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        Timber.d("Pairing success : devId = ${deviceBean.devId} / productId = ${deviceBean.productId}")
        producer.trySend(TuyaPairingStep.PairingSuccess(deviceBean))
        // Closing comes after the send so the terminal step reaches the collector before the
        // stream completes.
        producer.close()
    }

    override fun onError(errorCode: String, errorMsg: String) {
        Timber.d("Pairing error ($errorCode) : $errorMsg")
        producer.trySend(TuyaPairingStep.PairingError(api.getApiError(errorCode, errorMsg)))
        producer.close()
    }
}
