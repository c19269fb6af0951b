package fr.torvifen.iscssentinel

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
 *   account:<email>:<password>    an account that exists on both sides (made by the app's registration code)
 *   pairing:<productId>[:<name>[:<dp>=<value>,...]]  a device waiting in pairing mode on the SDK stand-in
 *   mail:<email>                  the last verification code the SDK stand-in sent to that address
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
                "type" -> arg.split('=', limit = 2).let { screen.type(it[0], it.getOrElse(1) { "" }) }
                "back" -> screen.back()
                "wait" -> screen.settle((arg.toDouble() * 1000).toLong())
                "shot" -> screen.shot(File(arg))
                "allow", "deny" -> screen.permissions(verb == "allow")
                "account" -> arg.split(':', limit = 2).let { World.account(it[0], it[1]) }
                "pairing" -> arg.split(':', limit = 3).let { StandInCloud.pairingMode(it[0], it.getOrNull(1), null, dps(it.getOrNull(2))) }
                "mail" -> println("mail to $arg: code ${StandInCloud.verificationCode(arg)}")
                else -> error("Unknown step: $step")
            }
            if (launched) println(screen.text())
        }
        if (!launched) launch()
    }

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
