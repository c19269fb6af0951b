/*
 * Runs the whole forgotten-password flow on one account. It requests a reset code, reads that code
 * from StandInCloud, sets a new password, then shows that the old password is refused and the new
 * one signs in. Each step depends on the state the previous step left, so the steps cannot be
 * reordered.
 */
package fr.torvifen.iscssentinel.forgottenpassword

import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.forgottenpassword.ForgottenPasswordActivity
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import org.junit.Test

class ForgottenPasswordTest : AppTestBase() {
    @Test
    fun resetPasswordByMail() {
        val email = World.account()
        screen.launch().settle(2500).click("forgottenPassword").type("email", email).click("get_reset_code")
        expect(ForgottenPasswordActivity::class, string(R.string.forgotten_password_mail_sent_dialog_line1))
        // back() closes the mail-sent message checked just above. The code typed must be the one
        // StandInCloud holds for this same email.
        screen.back().type("reset_code", StandInCloud.verificationCode(email)).type("password", "N3wPassword")
            .type("confirm_password", "N3wPassword").click("change_password")
        expect(ForgottenPasswordActivity::class, string(R.string.forgotten_password_password_reset_dialog_line1))
        screen.back().type("email", email).type("password", "Passw0rd!").click("login_bt")
        expect(LoginActivity::class, string(R.string.error_bad_login_or_password))
        screen.type("password", "N3wPassword").click("login_bt")
        expect(CreateHomeActivity::class)
    }
}
