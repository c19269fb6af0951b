/*
 * Shows a single Tuya socket device. The activity reads a DeviceInfo from its launching intent and
 * builds its view model from it. Each emission of the view model's device LiveData redraws the
 * photo and on/off state. Taps on the power button and on the photo are passed to the view model,
 * a new photo arriving through PhotoPicker. The menu's settings item follows showSettingsButton,
 * and a hint for new devices is shown on resume.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasocket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSocketBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.TuyaSocketSettingsActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaSocketActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaSocketBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * The delegate is lazy, so parametersOf(deviceInfo) is only evaluated on first access.
     * deviceInfo must therefore be assigned before anything touches viewModel; onCreate does this
     * before the first observe call.
     */
    private val viewModel by viewModel<TuyaSocketActivityViewModel> { parametersOf(deviceInfo) }
    private lateinit var photoPicker: PhotoPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSocketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The typed getParcelableExtra overload exists only from API 33, so older versions use the
        // untyped one. The !! throws if the extra is missing, so the activity must be started with
        // an intent built by getIntent.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)!!
        }
        supportActionBar?.title = deviceInfo.deviceName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        photoPicker = getKoin().get<PhotoPicker> {
            parametersOf(this)
        }

        viewModel.isLoading.observe(this) { state ->
            setLoading(supportFragmentManager, state)
        }

        binding.buttonOnOff.setOnClickListener {
            viewModel.switch()
        }

        binding.photoContainer.setOnClickListener {
            photoPicker.pickPhoto { file ->
                viewModel.changePhoto(file)
            }
        }

        viewModel.device.observe(this) { device ->
            if (device.pictureUrl.isNotEmpty())
                Glide.with(this)
                    .load(device.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(device.getEmptyPicture())
                    .into(binding.photo)
            else
                Glide.with(this)
                    .load(device.productPictureUrl)
                    .placeholder(device.getEmptyPicture())
                    .into(binding.photo)
            // Runs on every device emission, so the tints below are recomputed each time the
            // online flag or status changes.
            connectedState(device)
        }
    }

    override fun onResume() {
        super.onResume()
        showHint()
    }

    private fun connectedState(device: TuyaSocket) {
        binding.onOffBt.isEnabled = device.isOnline
        // When offline, all three buttons are greyed and the banner is shown. When online, the top
        // and bottom filters are cleared and changeState decides the power button tint and photo
        // dimming.
        if (!device.isOnline) {
            val color = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
            binding.onOffBt.setColorFilter(color)
            binding.topBt.setColorFilter(color)
            binding.botBt.setColorFilter(color)
            binding.offlineDevice.visible()
            binding.photo.clearColorFilter()
        } else {
            binding.offlineDevice.gone()
            binding.photo.clearColorFilter()
            binding.topBt.clearColorFilter()
            binding.botBt.clearColorFilter()
            changeState(device.status)
        }
    }

    private fun changeState(status: Boolean) {
        // For example, status true tints the power button with the primary color and leaves the
        // photo unfiltered. Status false clears the button tint and dims the photo with the
        // overlay color.
        if (status) {
            val color = ResourcesCompat.getColor(resources, R.color.color_primary, theme)
            binding.onOffBt.setColorFilter(color)
            binding.photo.clearColorFilter()
        } else {
            binding.onOffBt.clearColorFilter()
            binding.photo.setColorFilter(ResourcesCompat.getColor(resources, R.color.home_widget_overlay, theme))
        }
    }

    private fun showHint() {
        // Runs on each resume. For a new device the hint fades in over 1000 ms, stays for 3000 ms,
        // then fades out over 1000 ms. setToOldDevice is then called, so later resumes hide the
        // hint instead.
        if (viewModel.isNewDevice()) {
            binding.hint.animate().alpha(1f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A ViewPropertyAnimator keeps its listener across animate() calls.
                        // Clearing it stops the end of the fade-out from starting the same cycle
                        // again.
                        binding.hint.animate().alpha(0f).setDuration(1000).setListener(null)
                        viewModel.setToOldDevice()
                    }, 3000)
                }
            })
        } else {
            binding.hint.gone()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tuya_camera, menu)
        // Each menu creation adds an observer. findItem uses ?. so a missing settings item is
        // skipped.
        viewModel.showSettingsButton.observe(this) { isVisible ->
            menu.findItem(R.id.settings)?.isVisible = isVisible
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still return the result of super.onOptionsItemSelected.
        if (item.itemId == R.id.settings) {
            startActivity(TuyaSocketSettingsActivity.getIntent(this, deviceInfo))
        } else if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Stores DeviceInfo under the same key that onCreate reads back.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent =
            Intent(context, TuyaSocketActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
    }
}
