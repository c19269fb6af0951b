/*
 * Points the stored backend URL at a local port, checks that login fails with the network error,
 * then opens the developer screen with ten taps on the login background. There it switches to a
 * custom URL, the test server's. Forcing the session to expire must bring up a new LoginActivity
 * instance. Logging in again with the account created without a home argument then leads to
 * CreateHomeActivity.
 */
package fr.torvifen.iscssentinel.developer

import fr.torvifen.domain.repository.SharedPreferencesRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.developer.DeveloperOptionsActivity
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.koin.core.context.GlobalContext

class DeveloperOptionsTest : AppTestBase() {
    @Test
    fun hiddenOptionsChooseTheBackendAndExpireTheSession() {
        val email = World.account()
        GlobalContext.get().get<SharedPreferencesRepository>().setScsCloudApiUrl("http://127.0.0.1:9/")
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        expect(LoginActivity::class, string(R.string.error_network_not_available))
        screen.click("bkg_login_image", 10)
        // The developer screen must show the URL stored through SharedPreferencesRepository before
        // launch.
        expect(DeveloperOptionsActivity::class, "http://127.0.0.1:9/")
        screen.click("radio_env_custom").type("env_custom_url_edit_text", World.scsUrl).click("save_bt")
        val login = screen.activity
        screen.click("bkg_login_image", 10).click("force_session_expired_bt")
        expect(LoginActivity::class)
        // assertNotSame compares instances, so a login screen merely brought back to the front
        // would fail.
        assertNotSame("the task cleared for a new login", login, screen.activity)
        screen.type("email", email).type("password", "Passw0rd!").click("login_bt")
        expect(CreateHomeActivity::class)
    }
}
