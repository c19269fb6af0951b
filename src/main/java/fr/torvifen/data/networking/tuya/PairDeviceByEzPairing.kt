/*
 * Runs EZ-mode Wi-Fi pairing for a home and streams its progress into the producer channel. An
 * activator token is fetched first. With that token, a multi-activator is built from the Wi-Fi
 * credentials and an EzPairingListener, and that listener sends each later step and closes the
 * channel.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.sdk.enums.ActivatorModelEnum
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<TuyaPairingStep>.pairDeviceByEzPairing(impl: TuyaApiImpl, homeId: Long, wifiSsid: String, wifiPassword: String) =
    when (val getTokenResult = impl.getActivatorToken(homeId)) {
        is Success -> {
            val activator = ThingHomeSdk.getActivatorInstance().newMultiActivator(
                ActivatorBuilder()
                    .setSsid(wifiSsid)
                    .setContext(impl.context)
                    .setPassword(wifiPassword)
                    .setActivatorModel(ActivatorModelEnum.THING_EZ)
                    .setTimeOut(TuyaApiImpl.CONFIG_TIME_OUT)
                    .setToken(getTokenResult.data)
                    .setListener(EzPairingListener(this, impl))
            )
            activator.start()
            impl.mTuyaActivator = activator
        }
        is Failure -> {
            // Without a token no activator is made, so the error is sent here and the channel
            // closed, which ends the flow at once.
            val error = getTokenResult.error
            trySend(TuyaPairingStep.PairingError(error))
            close()
        }
    }
