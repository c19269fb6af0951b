package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

/**
 * Steps leave the channel open. Success and error are terminal and close it.
 */
class EzPairingListener(
    private val scope: ProducerScope<TuyaPairingStep>,
    private val impl: TuyaApiImpl
) : IThingSmartActivatorListener {
    /**
     * Occurred during the steps of the pairing process.
     */
    override fun onStep(step: String, data: Any) {
        Timber.d("Step : $step")
        // trySend fails quietly once the channel is closed, so steps after a terminal event are
        // dropped.
        scope.trySend(TuyaPairingStep.getStep(step, data))
    }

    /**
     * Occurred in case of a successful pairing attempt.
     */
    override fun onActiveSuccess(deviceBean: DeviceBean) {
        Timber.d("Pairing success : devId = ${deviceBean.devId} / productId = ${deviceBean.productId}")
        // Sent before close; after close the success would be lost.
        scope.trySend(TuyaPairingStep.PairingSuccess(deviceBean))
        scope.close()
    }

    /**
     * Occurred in case of an error during the pairing attempt.
     * @param errorCode Error code.
     * @param errorMsg Error message matching the code.
     */
    override fun onError(errorCode: String, errorMsg: String) {
        Timber.d("Pairing error ($errorCode) : $errorMsg")
        scope.trySend(TuyaPairingStep.PairingError(impl.getApiError(errorCode, errorMsg)))
        scope.close()
    }
}
