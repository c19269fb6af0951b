/*
 * Shows an edit screen for one guest, driven by EditGuestActivityViewModel. The companion's
 * getIntent packs a GuestWidget into a parcelable GuestInfo extra. onCreate reads that extra back,
 * and its memberId and homeId become the view model's construction parameters. The activity then
 * binds the view model's LiveData (loading, selected home, photo, errors, completion) to the
 * views, and forwards photo picks and the finish button to the view model.
 */
package fr.torvifen.iscssentinel.ui.guest.edit

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityEditGuestBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditGuestActivity : BaseActivity(), Loading {
    /**
     * The view model is created lazily on first access, so nothing may touch it before onCreate
     * assigns guestInfo; earlier use throws because that lateinit is still unset.
     */
    private val viewModel by viewModel<EditGuestActivityViewModel> {
        parametersOf(
            guestInfo.memberId,
            guestInfo.homeId)
    }
    private lateinit var binding: ActivityEditGuestBinding
    private lateinit var guestInfo: GuestInfo
    private lateinit var photoPicker: PhotoPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditGuestBinding.inflate(layoutInflater)

        // The class-typed overload exists only from API 33, so older versions use the deprecated
        // untyped one. The !! makes a launch without GUEST_INFO_KEY crash, so start this screen
        // through getIntent.
        guestInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(GUEST_INFO_KEY, GuestInfo::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(GUEST_INFO_KEY)
        }!!
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = guestInfo.name
        photoPicker = getKoin().get { parametersOf(this) }
        binding.mail.setText(guestInfo.name)
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        // A null home hides the bottom container; a non-null one shows it and fills in its name.
        viewModel.selectedHome.observe(this) { home ->
            home?.let {
                visible(binding.bottomContainer)
                binding.nameHome.setText(it.name)
            } ?: gone(binding.bottomContainer)
        }
        binding.changePhotoGuest.setOnClickListener {
            photoPicker.pickPhoto { file -> viewModel.changePhoto(file) }
        }
        // Two sources load into the same photo view: a freshly picked file here and the view
        // model's URL below. Whichever emits last is shown.
        viewModel.onPictureChange.observe(this) {
            Glide.with(this)
                .load(viewModel.pictureFile)
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.drawable.empty_user_picture)
                .into(binding.photo)
        }
        viewModel.pictureUrl.observe(this) {
            Glide.with(this)
                .load(it)
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.drawable.empty_user_picture)
                .into(binding.photo)
        }
        binding.finishBt.setOnClickListener {
            viewModel.editGuest()
        }
        viewModel.onError.observe(this) { snackbar(it, binding.contextViewGuest) }
        // An editFinish emission closes the screen, just as the up arrow does below.
        viewModel.editFinish.observe(this) { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val GUEST_INFO_KEY = "GUEST_INFO_KEY"
        fun getIntent(context: Context, guest: GuestWidget): Intent {
            return Intent(context, EditGuestActivity::class.java).also {
                it.putExtra(GUEST_INFO_KEY, guest.toGuestInfo())
            }
        }
    }

}

/**
 * Copies only the three widget fields this screen needs into the parcelable sent with the intent.
 */
private fun GuestWidget.toGuestInfo(): GuestInfo =
    GuestInfo(memberId, mail, homeId)
