/*
 * Runs a screen where the user enters a reset code and a new password twice, then submits them to
 * reset the password. The activity only connects views to the view model: it feeds the three
 * fields' text changes into it. It then renders what comes back as error snackbars, a loading
 * state, per-field valid icons, the submit button's enabled state, the user's photo and two
 * dialogs. After a confirmed reset the screen closes itself.
 */
package fr.torvifen.iscssentinel.ui.edituser

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.databinding.ActivityChangePasswordBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.prirozo.corbind.widget.textChanges

class ChangePasswordActivity : BaseActivity(), Loading {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the first access happens inside
     * onCreate.
     */
    private val viewModel: ChangePasswordActivityViewModel by viewModel()
    /**
     * Assigned at the start of onCreate, before any observer or listener below reads it.
     */
    private lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // All observers use this activity as lifecycle owner, so their callbacks run only while it
        // is active.
        viewModel.onError.observe(this) { snackbar(it, binding.contextView) }
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        viewModel.getOnRecoveryCodeSent().observe(this) { showMailSendedDialog(it) }
        viewModel.getOnPasswordReset().observe(this) { showPasswordResetDialog() }
        // Each validity flag only toggles its icon; whether submitting is allowed comes separately
        // from getEnableResetPasswordButton.
        viewModel.getResetCodeValid().observe(this) {
            if (it)
                visible(binding.resetValidIcon)
            else
                invisible(binding.resetValidIcon)
        }
        viewModel.getPasswordValid().observe(this) {
            if (it)
                visible(binding.passwordValidIcon)
            else
                invisible(binding.passwordValidIcon)
        }
        viewModel.getConfirmPasswordValid().observe(this) {
            if (it)
                visible(binding.confirmPasswordValidIcon)
            else
                invisible(binding.confirmPasswordValidIcon)
        }
        viewModel.getEnableResetPasswordButton().observe(this) { binding.changePassword.isEnabled = it }
        viewModel.getCurrentUser().observe(this) {
            // An empty picture URL falls back to the placeholder drawable instead of asking Glide
            // to load an empty string.
            if (it.pictureUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(it.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture)
                    .into(binding.photo)
            }
            else {
                Glide.with(this)
                    .load(R.drawable.empty_user_picture)
                    .into(binding.photo)
            }
        }
        // Limited to the CREATED state, these text-change flows keep emitting until the activity
        // is destroyed, so edits made while paused still reach the view model.
        viewModel.bindResetCodeTextChange(binding.resetCode.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindPasswordTextChange(binding.password.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindConfirmPasswordTextChange(binding.confirmPassword.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        // Ties each eye control to its own field so the password and confirmation can be revealed
        // independently.
        binding.showPassword.setShowHideListener(
            binding.showPasswordIcon,
            binding.password
        )
        binding.showConfirmPassword.setShowHideListener(
            binding.showConfirmPasswordIcon,
            binding.confirmPassword
        )
        binding.changePassword.setOnClickListener {
            // The password is the first argument and the reset code the second, matching
            // resetPassword's parameter order.
            viewModel.resetPassword(
                binding.password.text.toString(),
                binding.resetCode.text.toString()
            )
        }
    }

    /**
     * Closes the screen by whichever comes first, cancelling the dialog or a 5000 ms timer; the
     * isFinishing checks stop a second finish call.
     */
    private fun showPasswordResetDialog() {
        val activity = this
        AlertDialog.Builder(this)
            .setView(R.layout.dialog_change_password_reset)
            .setCancelable(true)
            .setOnCancelListener { if (!isFinishing) finish() }
            .create().show()
        // Leave the screen on its own a few seconds after the confirmation is shown
        Handler(Looper.getMainLooper()).postDelayed({
            if (!activity.isFinishing) {
                finish()
            }
        }, 5000)
    }

    /**
     * Shows the address the recovery code was sent to in the dialog's email field; the screen
     * stays open.
     */
    private fun showMailSendedDialog(email: String) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_forgotten_password_mail_sent,
            null, false
        )
        view.findViewById<TextView>(R.id.email).text = email
        AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(true)
            .create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, and any other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
