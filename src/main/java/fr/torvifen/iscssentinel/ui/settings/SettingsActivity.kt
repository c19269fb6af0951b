/*
 * Settings screen that shows the app name and version and the user's photo, and links to profile
 * editing, homes, guests, notification settings, manuals and web pages whose URLs come from
 * RemoteConfigUtil. onCreate inflates the binding, sets up the toolbar, gets the photo picker and
 * attaches click listeners. It then observes the view model's LiveData for the picture, loading
 * state and errors. A picked photo is handed to the view model. A logout result from the profile
 * editor is passed back to this screen's caller, and this screen closes too.
 */
package fr.torvifen.iscssentinel.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.RemoteConfigUtil
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivitySettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.edituser.EditUserActivity
import fr.torvifen.iscssentinel.ui.guest.list.GuestListActivity
import fr.torvifen.iscssentinel.ui.home.list.HomeListActivity
import fr.torvifen.iscssentinel.ui.manuals.ManualsActivity
import fr.torvifen.iscssentinel.ui.rating.AppRater
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Set in onCreate before any click listener can run, so the photo container's handler always
     * finds it initialised.
     */
    private lateinit var photoPicker: PhotoPicker

    internal val viewModel: SettingsActivityViewModel by viewModel()

    private val appRater: AppRater by inject {  parametersOf(this@SettingsActivity) }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Only LOGOUT_RESULT_CODE is acted on: it is
     * forwarded to this activity's caller and the screen closes, so the logout also reaches the
     * screen below. Any other result, including a cancel, leaves settings open.
     */
    private val editUserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == LOGOUT_RESULT_CODE) {
            setResult(LOGOUT_RESULT_CODE)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // The picker is resolved from Koin with this activity as its parameter, so it is tied to
        // this screen's lifecycle.
        photoPicker = getKoin().get{parametersOf(this@SettingsActivity)}

        // The version text passed to R.string.app_version is a fixed literal, not read from the
        // package info.
        binding.appNameTv.text = getString(R.string.app_name) + " " + getString(R.string.app_version, "1.14.2 (1)")

        binding.myProfile.setOnClickListener {
            editUserLauncher.launch(Intent(this, EditUserActivity::class.java))
        }
        binding.myHomes.setOnClickListener {
            startActivity(Intent(this, HomeListActivity::class.java))
        }
        binding.myGuests.setOnClickListener {
            startActivity(Intent(this, GuestListActivity::class.java))
        }
        binding.notificationsSettings.setOnClickListener {
            startActivity(Intent(this, NotificationSettingsActivity::class.java))
        }
        binding.legalNotice.setOnClickListener {
            showLegalNotice()
        }
        binding.aboutScs.setOnClickListener {
            showAboutSCS()
        }
        binding.contactUs.setOnClickListener {
            showContactSCS()
        }
        binding.manuals.setOnClickListener {
            startActivity(Intent(this, ManualsActivity::class.java))
        }
        binding.photoContainer.setOnClickListener {
            // The picked file is only handed to the view model; the photo view changes when
            // onPhotoEdited emits.
            photoPicker.pickPhoto { file ->
                viewModel.setCurrentFile(file)
            }
        }

        // An empty URL falls back to the placeholder drawable instead of loading an empty path.
        // This observer and onPhotoEdited both draw into binding.photo, so whichever emits last
        // decides what is shown.
        viewModel.userPictureUrl.observe(this) { url ->
            if (url.isNotEmpty()) {
                Glide
                    .with(this)
                    .load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture)
                    .into(binding.photo)
            } else {
                Glide
                    .with(this)
                    .load(R.drawable.empty_user_picture)
                    .into(binding.photo)
            }
        }
        // A null file resets the view to the placeholder drawable; a non-null file is
        // centre-cropped like the remote picture.
        viewModel.onPhotoEdited.observe(this) { file ->
            if (file != null) {
                Glide
                    .with(this)
                    .load(file)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture)
                    .into(binding.photo)
            } else {
                Glide
                    .with(this)
                    .load(R.drawable.empty_user_picture)
                    .into(binding.photo)
            }
        }
        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }
        viewModel.onError.observe(this) { errorMessage ->
            snackbar(errorMessage, binding.contextView)
        }
    }

    private fun showLegalNotice() {
        showWebPage(RemoteConfigUtil.getPrivacyPolicyUrl(this))
    }

    private fun showContactSCS() {
        showWebPage(RemoteConfigUtil.getContactSCSUrl())
    }

    private fun showAboutSCS() {
        showWebPage(RemoteConfigUtil.getAboutSCSUrl())
    }

    private fun showWebPage(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Any exception raised while starting the browser intent is sent to Crashlytics and shown
        // as the generic error snackbar, so the screen does not crash.
        try {
            if (this.intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                snackbar(R.string.error_unknown, binding.contextView)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            snackbar(R.string.error_unknown, binding.contextView)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, simply closes this screen instead of
        // navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * 100 does not overlap RESULT_OK (-1) or RESULT_CANCELED (0), so callers can tell a logout
         * apart from a normal return.
         */
        const val LOGOUT_RESULT_CODE = 100
    }
}
