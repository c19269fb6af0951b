package fr.torvifen.iscssentinel

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the tests that run the program from its launcher: Robolectric creates App from the manifest, [World]
 * points it at the replacement servers, and [screen] drives it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val screen by lazy { Screen() }

    @Before
    fun setUpWorld() = World.setUp()

    @After
    fun tearDownWorld() {
        screen.close()
        World.tearDown()
    }
}
