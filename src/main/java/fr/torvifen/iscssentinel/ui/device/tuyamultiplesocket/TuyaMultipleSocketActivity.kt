/*
 * Shows a three-outlet smart socket screen and lets the user switch each outlet, switch all
 * outlets at once, and change the device photo. onCreate reads a DeviceInfo extra from the intent
 * and then starts observing the view model, which is built from that DeviceInfo. Each device
 * update redraws the photo and goes through refreshInfo, connectedState and changeState to set the
 * enabled states, tints and the all-active switch. User taps go back to the view model through
 * switch, switchAll and changePhoto. An offline device gets a grey look with its controls
 * disabled.
 */
package fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.widget.CompoundButton
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaMultipleSocketBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.TuyaSocketSettingsActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaMultipleSocketActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaMultipleSocketBinding
    private lateinit var photoPicker: PhotoPicker
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Holds the layout's own text colors for labels s1 to s3, in that order, so that
     * connectedState can restore them after the offline grey has replaced them.
     */
    private lateinit var labelColors: List<ColorStateList>
    /**
     * The delegate is lazy, so parametersOf(deviceInfo) runs on first access; deviceInfo must
     * already be assigned by then, or the lateinit read throws.
     */
    private val viewModel: TuyaMultipleSocketActivityViewModel by viewModel {
        parametersOf(deviceInfo)
    }

    /**
     * Swapped in by changeAllActive while isChecked is set from code, so that showing the device
     * state does not fire switchAll back to the device.
     */
    private val emptyAllActiveListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        //Do nothing
    }

    private val allActiveListener = CompoundButton.OnCheckedChangeListener { _, value ->
        cLickAllActive(value)
    }

    override fun setLoading(manager: FragmentManager, loading: Boolean) {
        super<Loading>.setLoading(manager, loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaMultipleSocketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read right after inflation, before any setTextColor call, so these are the unmodified
        // layout colors.
        labelColors = listOf(binding.s1.textColors, binding.s2.textColors, binding.s3.textColors)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // API 33 and up uses the typed overload; older versions use the untyped one. The !! throws
        // if the intent was not built with getIntent, because the extra is missing.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY,
                DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!

        supportActionBar?.title = deviceInfo.deviceName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // PhotoPicker is resolved from Koin with this activity as its parameter.
        photoPicker = getKoin().get { parametersOf(this) }

        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }
        // A custom picture is center-cropped; without one, the product picture is loaded
        // untransformed. Both show the empty-picture placeholder while loading.
        viewModel.device.observe(this) { socket ->
            if (socket.pictureUrl.isNotEmpty()) {
                Glide.with(this).load(socket.pictureUrl).apply(RequestOptions.centerCropTransform())
                    .placeholder(socket.getEmptyPicture()).into(binding.photo)
            } else {
                Glide.with(this).load(socket.productPictureUrl)
                    .placeholder(socket.getEmptyPicture()).into(binding.photo)
            }

            refreshInfo(socket)
        }
        binding.socket1.setOnClickListener {
            viewModel.switch(1)
        }
        binding.socket2.setOnClickListener {
            viewModel.switch(2)
        }
        binding.socket3.setOnClickListener {
            viewModel.switch(3)
        }
        binding.allActive.setOnCheckedChangeListener(allActiveListener)

        binding.photoContainer.setOnClickListener {
            photoPicker.pickPhoto { file ->
                viewModel.changePhoto(file)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showHint()
    }

    private fun showHint() {
        if (viewModel.isNewDevice()) {
            // Fades the hint in over one second. When that ends, waits three seconds, fades it out
            // over one second and marks the device as no longer new.
            binding.hint.animate().alpha(1f).setDuration(1000).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // Clearing the listener keeps the fade-out from triggering onAnimationEnd
                        // again, which would post another delayed fade.
                        binding.hint.animate().alpha(0f).setDuration(1000).setListener(null)
                        viewModel.setToOldDevice()
                    }, 3000)
                }
            })
        } else {
            binding.hint.gone()
        }
    }

    private fun cLickAllActive(value: Boolean) {
        viewModel.switchAll(value)
    }

    /**
     * Detaches the real listener, sets the value, then reattaches it. Reversing this order would
     * send switchAll every time a device update arrives.
     */
    private fun changeAllActive(state: Boolean) {
        binding.allActive.setOnCheckedChangeListener(emptyAllActiveListener)
        binding.allActive.isChecked = state
        binding.allActive.setOnCheckedChangeListener(allActiveListener)
    }

    private fun refreshInfo(device: TuyaMultipleSocket) {
        connectedState(device.isOnline, device.status, device.allActive)
    }

    /**
     * state is the online flag, list maps outlet numbers 1 to 3 to on or off, and allState drives
     * the all-active switch.
     */
    private fun connectedState(state: Boolean, list: Map<Int, Boolean>, allState: Boolean) {
        binding.socket1.isEnabled = state
        binding.socket2.isEnabled = state
        binding.socket3.isEnabled = state
        binding.allActive.isEnabled = state

        // Online: the saved label colors return and the top and bottom tints are cleared.
        // changeState then replaces the grey outlet tints left from an offline period with on or
        // off tints.
        if (state) {
            binding.offlineDevice.gone()
            binding.s1.setTextColor(labelColors[0])
            binding.s2.setTextColor(labelColors[1])
            binding.s3.setTextColor(labelColors[2])
            binding.topBt.clearColorFilter()
            binding.botBt.clearColorFilter()

            changeAllActive(allState)
            changeState(list)
        } else {
            val color = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
            binding.socket1.setColorFilter(color)
            binding.socket2.setColorFilter(color)
            binding.socket3.setColorFilter(color)
            binding.s1.setTextColor(color)
            binding.s2.setTextColor(color)
            binding.s3.setTextColor(color)
            binding.topBt.setColorFilter(color)
            binding.botBt.setColorFilter(color)
            binding.offlineDevice.visible()
            //Restore default picture, if activated
            binding.photo.clearColorFilter()
        }
    }

    private fun changeState(listState: Map<Int, Boolean>) {
        // A missing key is treated as off, since null == true is false. For example, {1=false,
        // 2=true} leaves the photo untinted and tints only socket2 with the primary color; an
        // empty map dims the photo and clears all three outlets.
        if (listState[1] == true || listState[2] == true || listState[3] == true) {
            //Restore default picture when at least one socket is on
            binding.photo.clearColorFilter()
        } else {
            binding.photo.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.home_widget_overlay, theme
                )
            )
        }

        if (listState[1] == true) {
            binding.socket1.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.color_primary, theme
                )
            )
        } else {
            binding.socket1.clearColorFilter()
        }
        if (listState[2] == true) {
            binding.socket2.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.color_primary, theme
                )
            )
        } else {
            binding.socket2.clearColorFilter()
        }
        if (listState[3] == true) {
            binding.socket3.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.color_primary, theme
                )
            )
        } else {
            binding.socket3.clearColorFilter()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The settings item's visibility follows showSettingsButton. The observer is registered
        // each time the menu is created, and findItem's null-safe call skips a menu that lacks the
        // item.
        menuInflater.inflate(R.menu.menu_tuya_camera, menu)
        viewModel.showSettingsButton.observe(this) {
            menu.findItem(R.id.settings)?.isVisible = it
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.settings -> {
                // Opens settings with the same DeviceInfo this screen received.
                startActivity(TuyaSocketSettingsActivity.getIntent(this, deviceInfo))
            }
            android.R.id.home -> {
                finish()
            }
        }

        // super is still called after handling, so its return value is what the system receives.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Builds the only intent that carries the DEVICE_INFO_KEY extra that onCreate requires.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaMultipleSocketActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
}
