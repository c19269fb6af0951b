/*
 * Covers signing in from the launcher: the splash screen, both login errors before a success, and
 * a saved login that survives a restart. An account without a home lands on CreateHomeActivity,
 * and one with a home lands on DashboardActivity.
 */
package fr.torvifen.iscssentinel.login

import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import fr.torvifen.iscssentinel.ui.splash.SplashScreenActivity
import org.junit.Test

class LoginTest : AppTestBase() {
    @Test
    fun logInFromTheLauncher() {
        val email = World.account()
        screen.launch()
        expect(SplashScreenActivity::class)
        screen.settle(2500)
        expect(LoginActivity::class)
        // "nobody" is not an email address, so the invalid-address message is expected here. It
        // differs from the bad-credentials message checked next.
        screen.type("email", "nobody").type("password", "Passw0rd!").click("login_bt")
        expect(LoginActivity::class, string(R.string.login_error_invalid_email_address))
        screen.type("email", email).type("password", "Wrong0rd!").click("login_bt")
        expect(LoginActivity::class, string(R.string.error_bad_login_or_password))
        screen.type("password", "Passw0rd!").click("login_bt")
        expect(CreateHomeActivity::class)
    }

    @Test
    fun savedLoginSignsInAtLaunch() {
        val email = World.account(home = "Maison")
        World.grantPrompts()
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt")
        expect(DashboardActivity::class, "Maison")
        // After restart() the dashboard must show again with no second login.
        screen.restart()
        expect(DashboardActivity::class, "Maison")
    }
}
