/*
 * Bridges camera-activator callbacks into a channel of TuyaQrPairingStep values. The QR text is
 * sent without closing, so the flow stays open while pairing runs. Success, or an error mapped
 * through impl.getApiError, is sent and the channel then closed, so each pairing ends on one of
 * them.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class QrPairingListener(
    private val scope: ProducerScope<TuyaQrPairingStep>,
    private val impl: TuyaApiImpl
) : IThingSmartCameraActivatorListener {
    override fun onQRCodeSuccess(qrMessage: String) {
        scope.trySend(TuyaQrPairingStep.QrCreated(qrMessage))
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        Timber.d("Pairing success : devId = ${deviceBean.devId} / productId = ${deviceBean.productId}")
        scope.trySend(TuyaQrPairingStep.PairingSuccess(deviceBean))
        scope.close()
    }

    override fun onError(errorCode: String, errorMsg: String) {
        Timber.d("Pairing error ($errorCode) : $errorMsg")
        scope.trySend(TuyaQrPairingStep.PairingError(impl.getApiError(errorCode, errorMsg)))
        scope.close()
    }
}
