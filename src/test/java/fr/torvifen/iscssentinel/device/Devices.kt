package fr.torvifen.iscssentinel.device

import com.calverex.smart.home.sdk.StandInCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.firstHomeId
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.dashboard.login
import fr.torvifen.iscssentinel.dashboard.signedIn
import kotlinx.coroutines.flow.first

/** Tests that start from the launcher with devices paired (SDK stand-in's EZ path) into the account's home. */
abstract class DeviceTestBase : AppTestBase() {
    protected val email = World.newEmail()

    /** A device waiting with its factory data points (then [dps]) paired into the home; its id. */
    protected fun pair(productId: String, name: String, dps: Map<String, Any> = emptyMap()): String = signedIn(email) {
        StandInCloud.pairingMode(productId, name, null, dps)
        val steps = get<TuyaApi>().pairDeviceByEzPairing(firstHomeId(), productId, "Home", "secret")
        (steps.first { it is TuyaPairingStep.PairingSuccess } as TuyaPairingStep.PairingSuccess).deviceBean.devId
    }

    protected fun home() = World.account(email, home = "Maison")

    /** Logs in, runs [first] once the dashboard lists [name], then opens that device. */
    protected fun open(name: String, first: suspend () -> Unit = {}) {
        World.grantPrompts()
        screen.login(email)
        repeat(20) { if (!screen.has(name)) screen.settle(250) }
        World.onMain { first() }
        screen.click(name)
    }

    protected fun bean(id: String): DeviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(id)!!
}
