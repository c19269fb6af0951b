/*
 * Login screen that fills in the saved email and password, sends a login request while a loading
 * overlay shows, and opens the register, forgotten-password or hidden developer-options screens.
 * The binding must be inflated before setupUIBinding and setupViewModelObservers, because both
 * read it. Errors from the view model hide the overlay and show a snackbar. A successful login
 * waits for LoginLoading to supply an Intent, then starts it and closes this screen. Email edits
 * flow to the view model, which reports back whether the email is valid so the check icon can be
 * shown or hidden.
 */
package fr.torvifen.iscssentinel.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.material.snackbar.Snackbar
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.databinding.ActivityLoginBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.developer.DeveloperOptionsActivity
import fr.torvifen.iscssentinel.ui.forgottenpassword.ForgottenPasswordActivity
import fr.torvifen.iscssentinel.ui.register.RegisterActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.prirozo.corbind.widget.textChanges

class LoginActivity : BaseActivity(), Loading {


    override val handlesSessionExpired: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so any access before this assignment would throw
        // UninitializedPropertyAccessException.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUIBinding()
        setupViewModelObservers()
    }

    private lateinit var binding: ActivityLoginBinding

    // Used for dev options activity starting. You need to tap 10 times in 1sec on the login background image to display it
    var lastTapTime: Long = 0
    var tapCount: Int = 0
    private val viewModel: LoginActivityViewModel by viewModel()
    /**
     * The threshold caps the gap between one tap and the next, not the whole sequence: taps 900 ms
     * apart keep counting, so ten of them can take about 8.1 s.
     */
    val tapTimeThreshold = 1000L
    val tapsRequired = 10


    private fun setupUIBinding() {
        binding.email.setText(viewModel.lastUserId)
        binding.password.setText(viewModel.savedPassword)
        binding.loginBt.setOnClickListener {
            // The overlay is turned off again only by the onError and onLaunchIntent observers.
            setLoading(supportFragmentManager, true)
            viewModel.login(
                binding.email.text.toString(),
                binding.password.text.toString()
            )
        }

        binding.registerBt.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        setShowHideListener(binding.showPassword,binding.showPasswordIcon,
            binding.password)

        binding.forgottenPassword.setOnClickListener {
           startActivity(Intent(this,ForgottenPasswordActivity::class.java))
        }

        // Trace: the first tap finds lastTapTime at 0 and sets the count to 1. Each quick tap
        // after that raises it, and the tenth reaches 10, resets the count to 0 and opens
        // developer options.
        binding.bkgLoginImage.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // too long ago, we set a new counter
            if(currentTime - lastTapTime > tapTimeThreshold) {
                tapCount = 1
            }
            // Still in the threshold but we have enough taps to start the developer options activity
            // We reset the counter
            else if(++tapCount >= tapsRequired){
                tapCount = 0
                startActivity(Intent(this,DeveloperOptionsActivity::class.java))
            }
            // Updated on every tap, so each tap starts a new gap window.
            lastTapTime =  currentTime
        }
    }

    private fun setupViewModelObservers() {
        viewModel.onError.observe(this) { errMessage ->
            setLoading(supportFragmentManager, false)
            Snackbar.make(binding.contextView, errMessage, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.onLogin.observe(this) {
            // A new observer is added on each onLogin emission. finish() takes this screen out of
            // the back stack once the next one starts.
            LoginLoading.with(supportFragmentManager).onLaunchIntent.observe(this) {
                setLoading(supportFragmentManager, false)
                startActivity(it)
                finish()
            }
        }
        // flowWithLifecycle at CREATED stops collecting email changes once the activity falls
        // below CREATED.
        viewModel.bindEmailTextChange(binding.email.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))

        viewModel.emailValid.observe(this){
            if(it) binding.emailValidIcon.visible() else binding.emailValidIcon.invisible()
        }
    }


}
