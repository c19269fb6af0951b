package fr.torvifen.data.networking.tuya

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.sdk.enums.ActivatorModelEnum
import kotlinx.coroutines.channels.ProducerScope

/**
 * Creates an activator object for the given parameters, starts it and keeps it in
 * [TuyaApiImpl.mTuyaAPActivator]. The activator reports to [ApPairingActivatorListener],
 * which forwards the pairing progress & completion to [producer].
 */
fun startApPairing(
    api: TuyaApiImpl,
    wifiSsid: String,
    wifiPassword: String,
    pairingToken: String?,
    producer: ProducerScope<TuyaPairingStep>,
) {
    // A new activator is built on every call, and it replaces whatever mTuyaAPActivator held
    // before.
    val activator = ThingHomeSdk.getActivatorInstance().newActivator(
        ActivatorBuilder()
            .setActivatorModel(ActivatorModelEnum.THING_AP)
            .setSsid(wifiSsid)
            .setContext(api.context)
            .setPassword(wifiPassword)
            .setTimeOut(TuyaApiImpl.CONFIG_TIME_OUT)
            .setToken(pairingToken)
            .setListener(ApPairingActivatorListener(producer, api)),
    )
    activator.start()
    api.mTuyaAPActivator = activator
}
