package fr.torvifen.iscssentinel.pairing

import android.os.Looper
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DebugPairTest : AppTestBase() {
    private fun p(s: String) = println("=== $s\n" + screen.text())
    private fun later(s: Long) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); screen.settle() }
    @Test
    fun debug() {
        val email = World.account(home = "Maison")
        World.grantPrompts()
        World.wifi("Home")
        screen.launch().settle(1500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        screen.click("add_menu").click("New device")
        screen.type("device_id_et", "SAL0059").type("wifi_password_et", "secret1").click("next_bt"); p("wired instr")
        screen.click("next_bt"); p("wired pairing")
        Thread.sleep(10000)
        StandInCloud.pairingMode("SAL0059", "Hub", null, mapOf())
        screen.settle(7000); p("wired after")
        screen.click("finish_button"); p("accessory"); screen.settle(3000); p("acc2")
    }
}
