package fr.torvifen.iscssentinel.dashboard

import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.iscssentinel.Screen
import fr.torvifen.iscssentinel.World
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

inline fun <reified T : Any> get(): T = GlobalContext.get().get()

/** Runs [block] signed in as [email] on both sides (as from another phone), then signs out. */
fun <T> signedIn(email: String, block: suspend () -> T): T {
    check(World.onMain { get<AuthRepository>().login(email, "Passw0rd!") } is Success)
    return World.onMain(block = block).also { World.onMain { get<AuthRepository>().logout() } }
}

suspend fun firstHomeId() = (get<TuyaApi>().getHomes() as Success).data.first().homeId

/** A device of [productId] paired into the account's first home through the SDK alone: the backend has no record of it. */
fun device(email: String, productId: String, name: String): String = signedIn(email) {
    StandInCloud.pairingMode(productId, name, null, emptyMap())
    val steps = get<TuyaApi>().pairDeviceByEzPairing(firstHomeId(), productId, "Home", "secret")
    (steps.first { it is TuyaPairingStep.PairingSuccess } as TuyaPairingStep.PairingSuccess).deviceBean.devId
}

/** Logs in from the launcher. */
fun Screen.login(email: String) = launch().settle(1500).type("email", email).type("password", "Passw0rd!").click("login_bt")

/** Allows what the dashboard asks (overlay, notifications, full-screen intents, battery). */
fun Screen.allowPrompts() = click("OK").permissions(true).permissions(true).permissions(true).click("OK").permissions(true)
