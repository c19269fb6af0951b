/*
 * Shows the registration form, feeds each field's text and the privacy checkbox state into the
 * activity-scoped view model, and reflects its validity results back as per-field icons and the
 * register button's enabled state. The binding exists only between onCreateView and onDestroyView.
 * All streams, observers and listeners are attached in onViewCreated against the view lifecycle,
 * so they end with the view. Tapping register asks the view model for a validation code, and
 * tapping the policy text opens a URL taken from remote config.
 */
package fr.torvifen.iscssentinel.ui.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import fr.torvifen.iscssentinel.common.RemoteConfigUtil
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.databinding.FragmentRegisterFormBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.prirozo.corbind.widget.checkedChanges
import ru.prirozo.corbind.widget.textChanges

class RegisterFormFragment : Fragment() {
    private var _binding: FragmentRegisterFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the hosting activity, so any other fragment using the same activity view model
     * sees the same state.
     */
    private val viewModel: RegisterActivityViewModel by activityViewModel()

    /**
     * Uses the fragment's own layoutInflater and no container, so the root is returned unattached
     * for the framework to add.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRegisterFormBinding.inflate(layoutInflater)
        .also { _binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model reads the field and checkbox streams; these bindings run again each time
        // the view is recreated, and each stream completes when its view is destroyed.
        val viewLifecycle = viewLifecycleOwner.lifecycle
        viewModel.bindEmailTextChange(binding.email.textChanges().flowWithLifecycle(viewLifecycle, Lifecycle.State.CREATED))
        viewModel.bindConfirmMailTextChange(binding.confirmMail.textChanges().flowWithLifecycle(viewLifecycle, Lifecycle.State.CREATED))
        viewModel.bindPasswordTextChange(binding.password.textChanges().flowWithLifecycle(viewLifecycle, Lifecycle.State.CREATED))
        viewModel.bindConfirmPasswordTextChange(binding.confirmPassword.textChanges().flowWithLifecycle(viewLifecycle, Lifecycle.State.CREATED))
        viewModel.bindPrivacyPolicyCheckedChange(binding.privacyPolicyCb.checkedChanges().flowWithLifecycle(viewLifecycle, Lifecycle.State.CREATED))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch a nulled binding.
        viewModel.emailValid.observe(viewLifecycleOwner) {
            //show icon email valid
            if (it) binding.emailValidIcon.visible()
            else binding.emailValidIcon.invisible()
        }

        viewModel.confirmMailValid.observe(viewLifecycleOwner) {
            //show icon confirm mail valid
            if (it) binding.confirmMailValidIcon.visible()
            else binding.confirmMailValidIcon.invisible()
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) {
            //show icon password valid
            if (it) binding.passwordValidIcon.visible()
            else binding.passwordValidIcon.invisible()
        }

        viewModel.confirmPasswordValid.observe(viewLifecycleOwner) {
            //show icon confirm password valid
            if (it) binding.confirmPasswordValidIcon.visible()
            else binding.confirmPasswordValidIcon.invisible()
        }

        // The view model decides when the form as a whole is acceptable; the button only mirrors
        // that flag.
        viewModel.enableRegisterButton.observe(viewLifecycleOwner) {
            binding.registerBt.isEnabled = it
        }

        // Links the toggle control and its icon to the password field.
        binding.showPassword.setShowHideListener(
            binding.showPasswordIcon,
            binding.password
        )

        binding.showConfirmPassword.setShowHideListener(
            binding.showConfirmPasswordIcon,
            binding.confirmPassword
        )

        //on click listener
        binding.registerBt.setOnClickListener {
            // No input is passed here; the view model works from the values it collected through
            // the bound streams.
            viewModel.getValidationCode()
        }

        //privacy policy
        binding.privacyPolicyTv.setOnClickListener {
            showPrivacyPolicy()
        }
    }

    /**
     * Reads the URL at click time rather than at view creation, so a changed config value is
     * picked up on the next tap.
     */
    private fun showPrivacyPolicy() {
        // Get the URL from Remote Config
        val url = RemoteConfigUtil.getPrivacyPolicyUrl(requireContext())

        // Create and start the intent to open the URL
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment, which can outlive its view, does not keep
        // it alive.
        _binding = null
    }
}
