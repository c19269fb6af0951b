/*
 * Runs the create-guest screen: the activity only draws CreateGuestViewModel state and passes user
 * input back to it. The view model holds the selected home, photo, email validity and form
 * validity, and exposes them as LiveData that the observers below render. A bottom sheet lists the
 * homes and hands the picked one to the view model. The photo picker sends the chosen photo to the
 * view model, which then signals a reload. The finish button sends the email text, and the view
 * model's completion signal closes the screen.
 */
package fr.torvifen.iscssentinel.ui.guest.create

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityCreateGuestBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.guest.AddHomeToGuestBSD
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.prirozo.corbind.widget.textChanges

class CreateGuestActivity : BaseActivity(), Loading {
    private lateinit var binding: ActivityCreateGuestBinding
    private val viewModel: CreateGuestViewModel by viewModel()
    private lateinit var photoPicker: PhotoPicker
    lateinit var addHomeToGuestBSD: AddHomeToGuestBSD

    /**
     * Calls the Loading interface's own implementation directly.
     */
    override fun setLoading(manager: FragmentManager, isLoading: Boolean) {
        super<Loading>.setLoading(manager, isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The picker is built by Koin with this activity as its parameter, and it must exist
        // before the change-photo button is tapped.
        photoPicker = getKoin().get { parametersOf(this) }
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }

        // When a home is picked, it is stored in the view model and the sheet closes.
        addHomeToGuestBSD = AddHomeToGuestBSD(this) {
            viewModel.setSelectedHome(it)
            addHomeToGuestBSD.dismiss()
        }

        // The button's role swaps on each emission: with a home selected it shows a cross that
        // unselects it, and with none it shows a plus that opens the sheet.
        viewModel.selectedHome.observe(this) {
            if (it != null) {
                binding.bottomContainer.visible()
                binding.addRemoveHome.setImageResource(R.drawable.ic_cross)
                binding.addRemoveHome.setOnClickListener {
                    viewModel.unselectHome()
                }
                binding.nameHome.setText(it.name)
            } else {
                binding.bottomContainer.gone()
                binding.addRemoveHome.setImageResource(R.drawable.ic_plus_orange)
                binding.addRemoveHome.setOnClickListener {
                    addHomeToGuestBSD.show()
                }
            }
        }

        viewModel.allHome.observe(this) {
            addHomeToGuestBSD.setHomeList(it)
        }

        binding.changePhotoGuest.setOnClickListener {
            photoPicker.pickPhoto { viewModel.changePhoto(it) }
        }

        // The emitted value is not used; the image is reloaded from viewModel.pictureFile, with a
        // placeholder shown while it loads.
        viewModel.onPictureChange.observe(this) {
            Glide.with(this)
                    .load(viewModel.pictureFile)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.empty_user_picture)
                    .into(binding.photo)
        }

        // Pass each change of the email field to the view model
        viewModel.bindEmailTextChange(binding.mail.textChanges())

        // invisible keeps the icon's space, so the field does not shift when validity changes.
        viewModel.getEmailValid().observe(this) {
            if (it) binding.emailValidIcon.visible() else binding.emailValidIcon.invisible()
        }

        // Finish can be tapped only while the view model reports the form as valid.
        viewModel.getValidForm().observe(this) {
            binding.finishBt.isEnabled = it
        }

        binding.finishBt.setOnClickListener {
            // The email is read from the field when the button is tapped.
            viewModel.createGuest(binding.mail.text.toString())
        }

        // Finishes any activity this one started with request code 1001, then closes this screen.
        viewModel.getCreateFinish().observe(this) {
            finishActivity(1001)
            finish()
        }

        // Each error message appears as a snackbar on the contextViewGuest view.
        viewModel.onError.observe(this) {
            snackbar(it, binding.contextViewGuest)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow closes the screen the same way a completed creation does.
            android.R.id.home -> {
                finishActivity(1001)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
