package fr.torvifen.iscssentinel.camera

import com.alibaba.fastjson.JSON
import com.calverex.smart.home.sdk.StandInCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep.PairingSuccess
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.Screen
import fr.torvifen.iscssentinel.World
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

/** A home with a camera in it (paired through the SDK as from another phone: its factory data points), the person logged in. */
abstract class CameraTestBase : AppTestBase() {
    protected lateinit var devId: String

    protected fun home(productId: String = "SVI0060", name: String = "Cam", dps: Map<String, Any> = emptyMap()): Screen {
        val email = World.account(home = "Maison")
        val auth = GlobalContext.get().get<AuthRepository>()
        val tuya = GlobalContext.get().get<TuyaApi>()
        World.onMain { auth.login(email, "Passw0rd!") }
        StandInCloud.pairingMode(productId, name, null, dps)
        devId = World.onMain {
            val home = (tuya.getHomes() as Success).data.first().homeId
            (tuya.pairDeviceByEzPairing(home, productId, "Home", "secret").first { it is PairingSuccess } as PairingSuccess).deviceBean.devId
        }
        World.onMain { auth.logout() }
        World.grantPrompts()
        return screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt").click("devices_menu")
    }

    /** A data point as the camera holds it now. */
    protected fun dp(id: String): Any? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)!!.dps[id]

    /** The camera itself changes a data point, and the screen follows. */
    protected fun report(id: String, value: Any) =
        ThingHomeSdk.newDeviceInstance(devId).publishDps(JSON.toJSONString(mapOf(id to value)), null).also { screen.settle() }
}
