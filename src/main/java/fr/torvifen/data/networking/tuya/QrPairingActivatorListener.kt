/*
 * Forwards QR-code pairing progress from the SDK's activator listener into a coroutine producer
 * channel. Intermediate steps go through TuyaPairingStep.getStep. A success or an error is sent as
 * the last item, and then the channel is closed so collection finishes.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class QrPairingActivatorListener(
    private val producer: ProducerScope<TuyaPairingStep>,
    private val api: TuyaApiImpl,
) : IThingSmartActivatorListener {
    override fun onStep(step: String, data: Any) {
        Timber.d("Step : $step")
        // This is a non-suspending send, so the step is lost if the channel is closed or has no
        // room.
        producer.trySend(TuyaPairingStep.getStep(step, data))
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        Timber.d("Pairing success : devId = ${deviceBean.devId} / productId = ${deviceBean.productId}")
        producer.trySend(TuyaPairingStep.PairingSuccess(deviceBean))
        // The terminal step must be sent before close, because a send after closing fails.
        producer.close()
    }

    override fun onError(errorCode: String, errorMsg: String) {
        Timber.d("Pairing error ($errorCode) : $errorMsg")
        producer.trySend(TuyaPairingStep.PairingError(api.getApiError(errorCode, errorMsg)))
        producer.close()
    }
}
