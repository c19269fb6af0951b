/*
 * Starts camera-style QR pairing by fetching the home's activator token and passing it, with the
 * Wi-Fi credentials, to a camera activator. The activator is asked for a QR code and then started.
 * QrPairingListener emits the QR content, then success or an error, and closes the channel. A
 * token failure is instead reported and closed here.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<TuyaQrPairingStep>.pairDeviceByQrPairing(impl: TuyaApiImpl, homeId: Long, wifiSsid: String, wifiPassword: String) =
    when (val getTokenResult = impl.getActivatorToken(homeId)) {
        is Success -> {
            val activator = ThingHomeSdk.getActivatorInstance().newCameraDevActivator(
                ThingCameraActivatorBuilder()
                    .setSsid(wifiSsid)
                    .setContext(impl.context)
                    .setPassword(wifiPassword)
                    .setTimeOut(TuyaApiImpl.CONFIG_TIME_OUT)
                    .setToken(getTokenResult.data)
                    .setListener(QrPairingListener(this, impl))
            )
            // The QR code is requested before start; its text comes back through onQRCodeSuccess
            // as QrCreated.
            activator.createQRCode()
            activator.start()
            impl.mTuyaQrActivator = activator
        }
        is Failure -> {
            val error = getTokenResult.error
            trySend(TuyaQrPairingStep.PairingError(error))
            close()
        }
    }
