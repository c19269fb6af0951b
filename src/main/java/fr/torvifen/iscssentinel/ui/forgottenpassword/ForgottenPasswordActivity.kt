/*
 * Runs a two-step password recovery flow whose pages sit in a pager that users cannot swipe, so
 * only the view model's currentPage moves between them. The activity observes LiveData streams
 * from the view model. Page changes hide the keyboard and switch the pager, errors show a
 * snackbar, loading toggles the loading indicator, and the two success events each show a dialog.
 * After a password reset, the screen closes when that dialog is cancelled or five seconds later,
 * whichever comes first.
 */
package fr.torvifen.iscssentinel.ui.forgottenpassword

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.hideKeyboard
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityForgottenPasswordBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgottenPasswordActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityForgottenPasswordBinding

    override val handlesSessionExpired = false

    private val viewModel: ForgottenPasswordActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgottenPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Swiping is disabled so the page only changes through currentPage, and the adapter gets
        // the same view model as this activity.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter =  ForgottenPasswordViewPagerAdapter(this, viewModel)

        viewModel.currentPage.observe(this) { page ->
            currentFocus?.let { hideKeyboard(it) }
            // The enum ordinal is used as the pager index, so GET_RECOVERY_CODE selects item 0 and
            // SET_NEW_PASSWORD selects item 1, and reordering the enum changes which page shows.
            binding.pager.setCurrentItem(page.ordinal)
        }

        viewModel.onError.observe(this) { error ->
            snackbar(error, binding.contextView)
        }

        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }

        viewModel.onRecoveryCodeSent.observe(this) { email ->
            showMailSendedDialog(email)
        }

        viewModel.onPasswordReset.observe(this) {
            showPasswordResetDialog()
        }
    }

    private fun showPasswordResetDialog() {
        AlertDialog.Builder(this)
            .setView(R.layout.dialog_forgotten_password_reset)
            .setCancelable(true)
            .setOnCancelListener {
                if (!isFinishing)
                    finish()
            }
            .create()
            .show()

        // Close the screen automatically after a short delay
        Handler(Looper.getMainLooper())
            .postDelayed({
                // Both this timer and cancelling the dialog call finish, so the isFinishing check
                // keeps the later one from finishing again.
                if (!isFinishing)
                    finish()
            }, 5000L)
    }

    private fun showMailSendedDialog(email: String?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_forgotten_password_mail_sent, null, false)
        // A null address leaves this text empty.
        dialogView.findViewById<TextView>(R.id.email).text = email
        AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
