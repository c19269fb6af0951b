package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder
import kotlinx.coroutines.channels.ProducerScope

internal fun ProducerScope<TuyaPairingStep>.pairDeviceByDeviceQrPairing(impl: TuyaApiImpl, uuid: String, homeId: Long) {
    val activator = ThingHomeSdk.getActivatorInstance().newQRCodeDevActivator(
        ThingQRCodeActivatorBuilder()
            .setUuid(uuid)
            .setHomeId(homeId)
            .setContext(impl.context)
            .setTimeOut(TuyaApiImpl.CONFIG_TIME_OUT)
            .setListener(QrPairingActivatorListener(this, impl))
    )
    // This function never closes the channel or sends anything itself; every step must come from
    // QrPairingActivatorListener.
    activator.start()
    // Kept on impl so the running activator can still be reached after this returns.
    impl.mTuyaDeviceQrActivator = activator
}
