/*
 * Shows a two-page forgotten-password flow in a RecyclerView-backed pager, one page per
 * ForgottenPasswordPages entry, and wires each page's widgets to a shared
 * ForgottenPasswordActivityViewModel. The adapter maps each position to a view type and inflates
 * the matching layout into a holder subclass. Each holder's bind pushes text-change flows into the
 * view model and observes its LiveData to show validity icons and enable the submit button. All
 * observers use the one LifecycleOwner passed to the adapter, so they stop with that owner rather
 * than with the individual page view.
 */
package fr.torvifen.iscssentinel.ui.forgottenpassword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.setShowHideListener
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import ru.prirozo.corbind.widget.textChanges

class ForgottenPasswordViewPagerAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: ForgottenPasswordActivityViewModel)
    : RecyclerView.Adapter<ForgottenPasswordViewPagerAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType equals the position (see getItemViewType), so position 0 inflates the layout
        // for the first declared enum entry and position 1 for the second. This when has no else
        // branch, so adding an enum entry will not compile until a layout and holder are added
        // here.
        return when (ForgottenPasswordPages.entries[viewType]) {
            ForgottenPasswordPages.GET_RECOVERY_CODE -> {
                val itemView = inflater.inflate(R.layout.page_forgotten_password_get_recovery_code, parent, false)
                GetRecoveryCodeHolder(itemView)
            }
            ForgottenPasswordPages.SET_NEW_PASSWORD -> {
                val itemView = inflater.inflate(R.layout.page_forgotten_password_set_new_password, parent, false)
                SetNewPasswordHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        // The page count comes from the enum, so the pager always has exactly one page per
        // ForgottenPasswordPages entry.
        return ForgottenPasswordPages.entries.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // bind is declared on the subclasses, not on Holder, so the adapter has to check the
        // concrete type before it can call it.
        if (holder is GetRecoveryCodeHolder) {
            holder.bind(lifecycleOwner, viewModel)
        } else if (holder is SetNewPasswordHolder) {
            holder.bind(lifecycleOwner, viewModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each page gets its own view type, so RecyclerView never recycles one page's holder for
        // the other page, and the onCreateViewHolder cast by type stays valid.
        return position
    }

    /**
     * This shared base class lets the adapter be typed over both page holders.
     */
    abstract class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holder for page_forgotten_password_get_recovery_code view
     */
    class GetRecoveryCodeHolder(view: View): Holder(view) {
        private val email: EditText = view.findViewById(R.id.email)
        private val emailValidIcon: View = view.findViewById(R.id.email_valid_icon)
        private val getResetCodeButton: View = view.findViewById(R.id.get_reset_code)

        /**
         * The icon and button state follow the view model's LiveData, while the email field's text
         * feeds back into the view model through bindLoginTextChange.
         */
        fun bind(lifecycleOwner: LifecycleOwner, viewModel: ForgottenPasswordActivityViewModel) {
            viewModel.loginValid.observe(lifecycleOwner) {
                if (it) {
                    emailValidIcon.visible()
                } else {
                    emailValidIcon.invisible()
                }
            }
            viewModel.enableGetRecoveryCodeButton.observe(lifecycleOwner) {
                getResetCodeButton.isEnabled = it
            }
            // flowWithLifecycle with CREATED collects text changes only while the owner is at
            // least CREATED, and stops collecting once it is destroyed.
            viewModel.bindLoginTextChange(email.textChanges().flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED))
            getResetCodeButton.setOnClickListener {
                // The click reads the field's text at click time and does not reuse the last value
                // emitted by the text-change flow.
                viewModel.getRecoveryCode(email.text.toString())
            }
        }
    }

    /**
     * Holder for page_forgotten_password_set_new_password view
     */
    class SetNewPasswordHolder(view: View): Holder(view) {
        private val resetCodeTv: TextView = view.findViewById(R.id.reset_code)
        private val resetCodeValidIcon: View = view.findViewById(R.id.reset_valid_icon)
        private val passwordTv: EditText = view.findViewById(R.id.password)
        private val passwordValidIcon: View = view.findViewById(R.id.password_valid_icon)
        private val showPasswordView: View = view.findViewById(R.id.show_password)
        private val showPasswordImageView: ImageView = view.findViewById(R.id.show_password_icon)
        private val confirmPasswordTv: EditText = view.findViewById(R.id.confirm_password)
        private val confirmPasswordValidIcon: View = view.findViewById(R.id.confirm_password_valid_icon)
        private val showConfirmPasswordView: View = view.findViewById(R.id.show_confirm_password)
        private val showConfirmPasswordImageView: ImageView = view.findViewById(R.id.show_confirm_password_icon)
        private val resetPasswordButton = view.findViewById<View>(R.id.change_password)

        /**
         * The show/hide toggles are installed once, when the holder is created, and are not
         * reinstalled on every bind.
         */
        init {
            showPasswordView.setShowHideListener(showPasswordImageView, passwordTv)
            showConfirmPasswordView.setShowHideListener(showConfirmPasswordImageView, confirmPasswordTv)
        }

        /**
         * All three inputs are validated separately through their own LiveData, and the button's
         * enabled state comes from enableResetPasswordButton.
         */
        fun bind(lifecycleOwner: LifecycleOwner, viewModel: ForgottenPasswordActivityViewModel) {
            viewModel.resetCodeValid.observe(lifecycleOwner) {
                if (it) {
                    resetCodeValidIcon.visible()
                } else {
                    resetCodeValidIcon.invisible()
                }
            }
            viewModel.passwordValid.observe(lifecycleOwner) {
                if (it) {
                    passwordValidIcon.visible()
                } else {
                    passwordValidIcon.invisible()
                }
            }
            viewModel.confirmPasswordValid.observe(lifecycleOwner) {
                if (it) {
                    confirmPasswordValidIcon.visible()
                } else {
                    confirmPasswordValidIcon.invisible()
                }
            }
            viewModel.enableResetPasswordButton.observe(lifecycleOwner) {
                resetPasswordButton.isEnabled = it
            }
            // Each field gets its own bound flow, so the view model can check the reset code, the
            // password and the confirmation separately.
            viewModel.bindResetCodeTextChange(resetCodeTv.textChanges().flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED))
            viewModel.bindPasswordTextChange(passwordTv.textChanges().flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED))
            viewModel.bindConfirmPasswordTextChange(confirmPasswordTv.textChanges().flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED))
            resetPasswordButton.setOnClickListener {
                // The arguments are passed as the new password first and the reset code second.
                // The confirmation field is not passed here and is only used for
                // confirmPasswordValid.
                viewModel.resetPassword(passwordTv.text.toString(), resetCodeTv.text.toString())
            }
        }
    }
}
