/*
 * Runs the profile editing screen: it fills the form from the view model's current user and hands
 * edits, photo picks, logout and account deletion to that view model. Actions go one way into the
 * view model, and results come back only through the observed LiveData streams. Those streams
 * update the photo, show errors, toggle loading, or close the screen. Logout and deletion both
 * start the login screen, set LOGOUT_RESULT_CODE and finish. Observers are tied to this activity's
 * lifecycle.
 */
package fr.torvifen.iscssentinel.ui.edituser

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.appModules
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.dataModules
import fr.torvifen.iscssentinel.databinding.ActivityEditProfileBinding
import fr.torvifen.iscssentinel.domainModules
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf

class EditUserActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Resolved lazily through Koin on first access, which happens in onCreate when the listeners
     * and observers are wired.
     */
    private val viewModel: EditUserActivityViewModel by viewModel()
    private lateinit var photoPicker: PhotoPicker

    /**
     * Only delegates to the base implementation; the isLoading observer below calls it with this
     * activity's fragment manager.
     */
    override fun setLoading(manager: FragmentManager, isLoading: Boolean) {
        super.setLoading(manager, isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Koin builds the picker with this activity as its parameter. It is lateinit, so it must
        // be set before the photo click listener can fire.
        photoPicker = getKoin().get { parametersOf(this@EditUserActivity) }

        // TYPE_NULL keeps the keyboard from editing the email; the field is only filled from the
        // observed user.
        binding.email.setInputType(InputType.TYPE_NULL)

        // set listeners
        binding.logout.setOnClickListener { showLogoutConfirmDialog() }
        binding.save.setOnClickListener {
            // Both fields are read at click time and passed last name first, in the order save
            // takes them.
            viewModel.save(binding.lastName.text.toString(), binding.firstName.text.toString())
        }
        binding.photoContainer.setOnClickListener {
            photoPicker.pickPhoto { photoFile ->
                viewModel.setCurrentFile(photoFile)
            }
        }
        binding.resetPassword.setOnClickListener {
            startActivity(Intent(this@EditUserActivity, ChangePasswordActivity::class.java))
        }

        // Observe
        viewModel.onPhotoEdited.observe(this) { file ->
            if (file != null) {
                // A picked file replaces the shown photo, and a null file falls back to the
                // placeholder drawable.
                Glide.with(this).load(file).apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture).into(binding.photo)
            } else {
                Glide.with(this).load(R.drawable.empty_user_picture).into(binding.photo)
            }
        }
        viewModel.currentUser.observe(this) { user ->
            binding.lastName.setText(user.lastName)
            binding.firstName.setText(user.firstName)
            binding.email.setText(user.email)

            // An empty URL means there is no picture, so the default drawable is loaded instead of
            // asking Glide for an empty address.
            if (user.pictureUrl.isNotEmpty()) {
                Glide.with(this).load(user.pictureUrl).apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture).into(binding.photo)
            } else {
                Glide.with(this).load(R.drawable.empty_user_picture).into(binding.photo)
            }
        }
        viewModel.onUserSaved.observe(this) {
            finish()
        }
        viewModel.onLoggedOut.observe(this) {
            // reload the Koin modules before going back to login
            unloadKoinModules(appModules + dataModules + domainModules)
            // Unloading and reloading the same module lists drops Koin instances created during
            // the logged-out session, so the login screen gets fresh ones.
            loadKoinModules(appModules + dataModules + domainModules)

            val intent = Intent(this@EditUserActivity, LoginActivity::class.java)
            startActivity(intent)
            // A result code of 100 tells the launching activity that the session ended, not just
            // that editing finished.
            setResult(LOGOUT_RESULT_CODE)
            finish()
        }
        viewModel.isLoading.observe(this) { isLoading -> setLoading(supportFragmentManager, isLoading) }
        viewModel.onError.observe(this) { errorMessage -> snackbar(errorMessage, binding.contextView) }
        // Same exit as logout, but the Koin modules are not reloaded here.
        viewModel.onAccountDeleted.observe(this) {
            val intent = Intent(this@EditUserActivity, LoginActivity::class.java)
            startActivity(intent)
            setResult(LOGOUT_RESULT_CODE)
            finish()
        }

        // Make delete account underlined
        val content = SpannableString(getString(R.string.edit_profile_delete_account))
        // The span runs from index 0 to the full length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.deleteAccount.text = content
        binding.deleteAccount.setOnClickListener { showDeleteConfirmDialog() }
    }

    private fun showDeleteConfirmDialog() {
        val dialog = Dialog(this)

        dialog.setContentView(R.layout.dialog_delete_account)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // The deletion result comes back through onAccountDeleted or onError, not from this call.
        dialog.findViewById<View>(R.id.delete).setOnClickListener {
            viewModel.deleteAccount()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showLogoutConfirmDialog() {
        val dialog = Dialog(this)

        dialog.setContentView(R.layout.dialog_confirm_logout)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.logout).setOnClickListener {
            // The dialog is closed before logout starts, so it is already gone when onLoggedOut
            // finishes the activity.
            dialog.dismiss()
            viewModel.logout()
        }

        dialog.show()
        // The layout is set after show so the dialog spans the screen width and wraps its content
        // height.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate closes the screen without saving.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val LOGOUT_RESULT_CODE: Int = 100
    }
}
