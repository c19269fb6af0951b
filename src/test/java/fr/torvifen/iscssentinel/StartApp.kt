package fr.torvifen.iscssentinel

import com.calverex.smart.home.sdk.StandInCamera
import com.calverex.smart.home.sdk.StandInCloud
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * The start command: `main` runs [StartRun] (a Robolectric run of the app from its launcher) with the steps given as
 * arguments, separated by ';'. After each step it prints what the screen shows.
 *   click:<text or id>[*n]   type:<id>=<text>   back   wait:<seconds>   shot:<file.png>   allow / deny (permission request)
 *   enter:<id>                    the keyboard's action key (search, done...) in that field
 *   drag:<text or id>=<text or id>  a long press on the first, moved onto the second and released
 *   pick:<image file>             the camera or gallery app the app opened answers with that picture
 *   In a typed text, {code:<email>} stands for the last verification code sent to that address, {backend} for the
 *   backend replacement's URL.
 *   days:<n>                      n days pass for what the app times from its stored dates (World.daysPass)
 *   account:<email>:<password>[:<home>]  an account that exists on both sides (made by the app's registration code),
 *                                 with a home of that name if given
 *   restart                       the app's process dies and the launcher starts it again
 *   pairing:<productId>[:<name>[:<dp>=<value>,...[:<uuid>]]]  a device waiting in pairing mode on the SDK stand-in
 *   mail:<email>                  the last verification code the SDK stand-in sent to that address
 *   event:<device name>           the camera records a motion event now (StandInCloud.cameraEvent)
 *   push:<key>=<value>,...        a push message delivered to the app (wire keys, e.g. gcm.n.e=1,gcm.n.title=...;
 *                                 a value @<device name> stands for that device's id)
 *   notification:<text>[:<action>] tap the shown notification that contains <text>, or its action button
 *   lock                          the phone locks (a notification's full-screen intent then starts at once)
 *   scan:<text>                   the phone's camera, on screen, sees a QR code holding that text
 *   bluetooth                     the phone's Bluetooth is on
 *   wifi:<ssid>                   the phone is on that Wi-Fi network (told to the app's network callbacks)
 * Seeding steps given before the first other step run before the launcher activity starts.
 */
object StartApp {
    const val STEPS = "start.steps"

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty(STEPS, args.joinToString(" "))
        // Android's runtime has this: an exception no thread catches ends the app (here, with its trace).
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            println("== the app crashed (thread ${t.name})")
            e.printStackTrace(System.out)
            Runtime.getRuntime().halt(2)
        }
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun : AppTestBase() {
    @Test
    fun run() {
        val steps = System.getProperty(StartApp.STEPS).orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        var launched = false
        println("servers: backend ${World.scsUrl}, geocoding ${World.geocodingUrl}")
        for (step in steps) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            if (verb !in setOf("account", "pairing", "mail") && !launched) launched = launch()
            println("== $step")
            when (verb) {
                "click" -> arg.split('*').let { screen.click(it[0], it.getOrNull(1)?.toInt() ?: 1) }
                "type" -> arg.split('=', limit = 2).let { screen.type(it[0], code.replace(it.getOrElse(1) { "" }) { m ->
                    if (m.value == "{backend}") World.scsUrl else StandInCloud.verificationCode(m.groupValues[1]).orEmpty() }) }
                "days" -> World.daysPass(arg.toInt())
                "drag" -> arg.split('=', limit = 2).let { screen.drag(it[0], it[1]) }
                "pick" -> screen.pick(File(arg))
                "enter" -> screen.enter(arg)
                "back" -> screen.back()
                "restart" -> screen.restart()
                "wait" -> screen.settle((arg.toDouble() * 1000).toLong())
                "shot" -> screen.shot(File(arg))
                "allow", "deny" -> screen.permissions(verb == "allow")
                "account" -> arg.split(':', limit = 3).let { World.account(it[0], it[1], it.getOrNull(2)) }
                "pairing" -> arg.split(':', limit = 4).let { StandInCloud.pairingMode(it[0], it.getOrNull(1), it.getOrNull(3), dps(it.getOrNull(2))) }
                "wifi" -> World.wifi(arg)
                "bluetooth" -> World.bluetooth()
                "scan" -> screen.scan(arg)
                "mail" -> println("mail to $arg: code ${StandInCloud.verificationCode(arg)}")
                "event" -> StandInCloud.cameraEvent(StandInCamera.devId(arg), "motion", null)
                "push" -> World.push(arg.split(',').associate { it.substringBefore('=') to it.substringAfter('=').let { v ->
                    if (v.startsWith("@")) StandInCamera.devId(v.drop(1)) else v } }).also { if (launched) screen.settle() }
                "notification" -> arg.split(':', limit = 2).let { screen.notification(it[0], it.getOrNull(1)) }
                "lock" -> World.lock()
                else -> error("Unknown step: $step")
            }
            if (launched) println(screen.text())
        }
        if (!launched) launch()
    }

    private val code = Regex("\\{code:([^}]*)}|\\{backend}")

    private fun launch(): Boolean {
        println("== launch\n" + screen.launch().text())
        println("== started\n" + screen.settle(2000).text())
        return true
    }

    private fun dps(text: String?): Map<String, Any> = text.orEmpty().split(',').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        k to (v.toBooleanStrictOrNull() ?: v.toIntOrNull() ?: v)
    }
}
