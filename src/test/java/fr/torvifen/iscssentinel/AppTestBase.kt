package fr.torvifen.iscssentinel

import android.app.Activity
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Base of the tests that run the program from its launcher: Robolectric creates App from the manifest, [World]
 * points it at the replacement servers, and [screen] drives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidKeyguardManager::class])
abstract class AppTestBase {
    protected val screen by lazy { Screen() }

    @Before
    fun setUpWorld() = World.setUp()

    @After
    fun tearDownWorld() {
        screen.close()
        World.tearDown()
        World.checkCrash()
    }

    protected fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

    /** Fails, showing what is on screen, unless the top activity is [type] and shows each of [texts]. */
    protected fun expect(type: KClass<out Activity>, vararg texts: String) {
        if (screen.activity.javaClass != type.java || !texts.all { screen.has(it) })
            throw AssertionError("expected ${type.simpleName} showing ${texts.toList()}, but:\n${screen.text()}")
    }
}
