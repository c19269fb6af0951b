/*
 * Starts pairing a wired gateway and reports progress through the calling producer's channel. The
 * home's activator token is fetched first, and the activator built with it gets a
 * WiredPairingListener bound to this producer, which receives the later steps.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<TuyaPairingStep>.runWiredPairing(impl: TuyaApiImpl, homeId: Long) {
    when (val result = impl.getActivatorToken(homeId)) {
        is Success -> {
            val hgwBean = impl.getHgwBean()
            val activator = ThingHomeSdk.getActivatorInstance()
                .newGwActivator(
                    ThingGwActivatorBuilder()
                        .setContext(impl.context)
                        .setTimeOut(TuyaApiImpl.CONFIG_TIME_OUT)
                        .setToken(result.data)
                        .setHgwBean(hgwBean)
                        .setListener(WiredPairingListener(this, impl))
                )
            activator.start()
            // The started activator is kept on impl so it can still be reached after this function
            // returns.
            impl.mTuyaWiredActivator = activator
        }
        is Failure -> {
            // trySend does not suspend and its result is ignored; close then ends the channel
            // after this single error step.
            trySend(TuyaPairingStep.PairingError(result.error))
            this.close()
        }
    }
}
