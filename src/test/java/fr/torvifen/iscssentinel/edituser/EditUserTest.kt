package fr.torvifen.iscssentinel.edituser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import com.calverex.smart.home.sdk.StandInCloud
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.edituser.ChangePasswordActivity
import fr.torvifen.iscssentinel.ui.edituser.EditUserActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

class EditUserTest : AppTestBase() {
    private val email = World.newEmail()

    private fun openProfile() {
        World.account(email, home = "Maison")
        World.grantPrompts()
        screen.launch().settle(2500).type("email", email).type("password", "Passw0rd!").click("login_bt")
            .click("settings_menu").click("my_profile")
        expect(EditUserActivity::class, email)
    }

    private fun logIn(password: String) = screen.type("email", email).type("password", password).click("login_bt")

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun nameAndPhotoKeptAfterRestart() {
        val red = Color.rgb(200, 30, 30)
        // A 40×30 image filled with rgb(200, 30, 30) serves as the picked photo.
        val picture = File.createTempFile("face", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(red) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        openProfile()
        screen.type("first_name", "Ada").type("last_name", "Lovelace").click("photoContainer").click(string(R.string.photo_gallery))
            .pick(picture).click("save")
        screen.restart().click("settings_menu").click("my_profile").settle(1000)
        expect(EditUserActivity::class, "Ada", "Lovelace")
        val photo = screen.activity.findViewById<ImageView>(R.id.photo)
        // The photo view is drawn into a bitmap of its own size, and the centre pixel must be
        // exactly the picked red.
        val shown = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888).also { photo.draw(Canvas(it)) }
        assertEquals(red, shown.getPixel(photo.width / 2, photo.height / 2))
    }

    @Test
    fun changePasswordThenLogOut() {
        openProfile()
        screen.click("reset_password").back().type("reset_code", StandInCloud.verificationCode(email))
            .type("password", "N3wPassword").type("confirm_password", "N3wPassword").click("change_password")
        expect(ChangePasswordActivity::class, string(R.string.change_password_password_reset_dialog_line1))
        screen.back().click("logout").click("logout")
        expect(LoginActivity::class)
        screen.restart()
        // After a restart, the login screen must be prefilled with the email.
        expect(LoginActivity::class, email)
        logIn("Passw0rd!")
        // The old password must now be rejected with the bad-login error, and the new one must
        // reach the dashboard.
        expect(LoginActivity::class, string(R.string.error_bad_login_or_password))
        logIn("N3wPassword")
        expect(DashboardActivity::class)
    }

    @Test
    fun deletedAccountCannotLogIn() {
        openProfile()
        screen.click("delete_account").click("delete")
        expect(LoginActivity::class)
        logIn("Passw0rd!")
        // A deleted account gets the unknown-user error rather than a bad-password one.
        expect(LoginActivity::class, string(R.string.error_unknown_user))
    }
}
