/*
 * Registers a new address. register_bt stays disabled until the password is accepted and both
 * password fields match. A wrong validation code is refused, and StandInCloud's code for the
 * address leads to home creation.
 */
package fr.torvifen.iscssentinel.register

import android.view.View
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.register.RegisterActivity
import org.junit.Assert.assertFalse
import org.junit.Test

class RegisterTest : AppTestBase() {
    @Test
    fun registerWithTheMailedCode() {
        val email = World.newEmail()
        // This is a lambda so each assertion looks the button up in the activity that is current
        // at that moment.
        val registerButton = { screen.activity.findViewById<View>(R.id.register_bt) }
        screen.launch().settle(2500).click("register_bt")
        screen.type("email", email).type("confirm_mail", email).type("password", "short").type("confirm_password", "short")
            .click("privacy_policy_cb")
        assertFalse("a password PasswordUtil rejects", registerButton().isEnabled)
        screen.type("password", "Passw0rd!")
        assertFalse("passwords that differ", registerButton().isEnabled)
        screen.type("confirm_password", "Passw0rd!").click("register_bt").type("validation_code", "0").click("validate_registration")
        expect(RegisterActivity::class, string(R.string.error_wrong_register_validation_code))
        // After the refused code of 0, register_bt is pressed again before the real code is
        // entered.
        screen.click("register_bt").type("validation_code", StandInCloud.verificationCode(email)).click("validate_registration")
        expect(CreateHomeActivity::class)
    }
}
