/*
 * Shows one smart garage or gate device: its picture, name and online state, an open/close button
 * with a timed progress bar, and a live camera fragment when the device has a linked camera.
 * Everything is driven by the view model's LiveData. Device emissions set colours, picture, gate
 * icons and the linked camera. Door contact emissions set the drawn door state. The button writes
 * the wanted value into opener and collects a countdown flow. Four boolean flags are shared by the
 * button handler, the contact observer and the flow callbacks to decide which of them may redraw
 * the door.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.TuyaSmartGarageSettingsActivity
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.model.SmartGarageFunction
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraLiveFragment
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history.TuyaSmartGarageHistoryActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Also acts as the camera live fragment's listener, so the layout is recomputed once the embedded
 * live view exists.
 */
class TuyaSmartGarageActivity : BaseActivity(), TuyaCameraLiveFragment.OnCameraLiveListener {

    companion object {
        /**
         * Key for the DeviceInfo parcelable extra; onCreate requires it to be present.
         */
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        /**
         * Builds the launch intent; an intent without this extra makes onCreate throw at its !!
         * check.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent =
            Intent(context, TuyaSmartGarageActivity::class.java)
                .apply {
                    putExtra(DEVICE_INFO_KEY, deviceInfo)
                }
    }

    private lateinit var photoPicker: PhotoPicker
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Last door contact reading: true is drawn as open and false as closed, and the button
     * requests its negation.
     */
    private var currentValueDoor = false
    /**
     * Built lazily by Koin from deviceInfo, so it must not be touched before onCreate assigns
     * deviceInfo; setViewModelSubscriptions is called after that assignment.
     */
    private val viewModel: TuyaSmartGarageViewModel by viewModel { parametersOf(deviceInfo) }
    private lateinit var binding: ActivityTuyaSmartGarageBinding
    /**
     * True while the countdown flow runs; during it, contact readings only act when they report
     * closed.
     */
    private var isInTransition = false
    /**
     * Set by a tap during a transition so onCompletion treats the interrupted run as success
     * instead of showing the error message; cleared when launchAnimation starts a run.
     */
    private var isInCancelAnimationButtonAction = false
    /**
     * Set after a cancel tap; onCompletion then redraws from opener and starts a new run toward
     * the opposite value.
     */
    private var relaunchAnimation = false
    /**
     * While true, the contact observer stores readings but leaves the UI alone; it is set when
     * opening an online device and cleared 2 seconds after the run starts.
     */
    private var ignoreDoorState = false
    private var cameraLiveFragment: TuyaCameraLiveFragment? = null
    /**
     * Selects the open/close icon pair and is replaced on every device emission.
     */
    private var gateType = SmartGarageType.GARAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartGarageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed getParcelableExtra overload exists only from API 33 (TIRAMISU); older releases
        // use the untyped form.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(deviceInfo.deviceName)
        photoPicker = getKoin().get<PhotoPicker> { parametersOf(this) }
        // Both helpers read the view model, so they must run after deviceInfo is set above.
        setViewModelSubscriptions()
        setClickListeners()
        initLinkedDeviceFragment()
    }

    /**
     *  Init or replace linked device fragment
     */
    private fun initLinkedDeviceFragment() {
        //region linked device
        viewModel.device.observe(this) { device ->

            val hasChangeLinkedDevice =
                device.linkedDeviceId != deviceInfo.linkedDeviceId || device.linkedDeviceChannel != deviceInfo.linkedDeviceChannel
            // Camera fragment currently hosted in camera_rl, if any.
            val root = supportFragmentManager.findFragmentById(R.id.camera_rl)
            (root as? TuyaCameraLiveFragment)?.let {
                // When the linked camera id or channel differs from deviceInfo, deviceInfo is
                // updated and the old fragment is removed with commitNow. Because removal is
                // synchronous, the null check below already sees an empty container and adds the
                // new camera in the same pass.
                if (hasChangeLinkedDevice) {
                    // Change linked device
                    binding.headerContainer.visible()
                    binding.cameraRl.root.gone()
                    deviceInfo = deviceInfo.copy(
                        linkedDeviceId = device.linkedDeviceId,
                        linkedDeviceChannel = device.linkedDeviceChannel
                    )
                    // Remove old linked device live
                    supportFragmentManager.beginTransaction().remove(it).commitNow()
                }
            }
            // Add new linked device
            if (supportFragmentManager.findFragmentById(R.id.camera_rl) == null && device.linkedDeviceId != null) {
                // Reached on the first emission with a linked id or right after a removal.
                // Example: the linked id changes from A to B, so fragment A is removed and B's
                // fragment is added. If the id becomes null, A is removed, nothing replaces it and
                // the header stays shown.
                binding.headerContainer.gone()
                binding.cameraRl.root.visible()
                TuyaCameraLiveFragment.newInstance(
                    device.linkedDeviceId!!,
                    device.linkedDeviceChannel,
                    true,
                    false
                ).let {
                    // commit is asynchronous; the fragment later calls
                    // onCameraLiveFragmentViewCreated to fix the layout.
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.camera_rl, it)
                        .commit()
                }
            }

        }
        //endregion
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from the settings and history screens.
        showHint()

        viewModel.refreshDevice()
    }

    private fun setViewModelSubscriptions() {
        viewModel.deviceName.observe(this@TuyaSmartGarageActivity) {
            supportActionBar?.setTitle(it)
        }


        // Any error text is cleared as soon as the contact value changes, before the new value is
        // stored.
        viewModel.doorContact.observe(this) {
            if (currentValueDoor != it.currentValue) {
                binding.garageErrorMessage.invisible()
            }

            currentValueDoor = it.currentValue
            // Outside a transition the UI follows the contact directly. During a transition, only
            // a closed (false) reading ends it early: opener takes that value, the countdown is
            // stopped and the door is drawn closed. An open reading during a transition is stored
            // but not drawn.
            if (!ignoreDoorState) {
                if (!isInTransition) {
                    setDoorState(it.currentValue)
                } else {
                    if (!it.currentValue) {
                        viewModel.opener.value?.value = currentValueDoor
                        isInTransition = false
                        viewModel.stopAnimationOpenClose()
                        setDoorState(it.currentValue)
                    }
                }
            }
        }

        // Observed only for logging, like openingTime below.
        viewModel.opener.observe(this) {
            Timber.tag("smartgarage").d("opener: ${it.currentValue}")
        }

        viewModel.openingTime.observe(this) {
            Timber.tag("smartgarage").d("openingTime: ${it.currentValue}")
        }

        // connecté/déconnecté
        viewModel.device.observe(this@TuyaSmartGarageActivity) { device ->
            if (device.isOnline) {
                // Online: history button in primary colours, and the power icon is primary when
                // the device reports open.
                binding.iconBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.lineBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.textBtHistory.setTextColor(ContextCompat.getColor(this, R.color.color_on_secondary))
                binding.onOffBt.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (device.isOpen) R.color.color_primary else R.color.color_on_secondary
                    )
                )

            } else {
                // Offline: every history button part and the power icon use the secondary variant
                // colour. connectedState below then replaces the power icon tint with gray.
                binding.iconBtHistory.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_secondary_variant
                    )
                )
                binding.lineBtHistory.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_secondary_variant
                    )
                )
                binding.textBtHistory.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_secondary_variant
                    )
                )
                binding.onOffBt.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.color_secondary_variant
                    )
                )
            }

            // An empty URL shows the default picture directly; otherwise Glide loads the URL with
            // that same picture as placeholder.
            if (device.pictureUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(device.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(device.getEmptyPicture())
                    .into(binding.photo)
            } else {
                binding.photo.setImageResource(device.getEmptyPicture())
            }

            // Mapped on every emission, so the icons follow a gate type changed in settings.
            gateType = SmartGarageType.fromInt(device.gateType)

            binding.smartGarageIconOpen.setImageResource(gateType.openDrawableRes)
            binding.smartGarageIconClose.setImageResource(gateType.closeDrawableRes)

            // Runs last so its offline gray tints override the colours set above.
            connectedState(device)
        }
    }

    private fun setClickListeners() {
        binding.btOpenCloseGarage.setOnClickListener {
            // A tap during a transition cancels it. stopAnimation clears isInTransition and
            // redraws from opener, then relaunchAnimation tells onCompletion to start a new run.
            if (isInTransition) {
                isInCancelAnimationButtonAction = true
                stopAnimation()
                relaunchAnimation = true
            } else {
                // when opening, ignore door state updates until 2 seconds after the animation starts
                if (!currentValueDoor && viewModel.device.value?.isOnline == true) {
                    ignoreDoorState = true
                }
                // Requests the opposite of the last contact value: contact false (closed) sends
                // true. The value is written even when launchAnimation then does nothing because
                // the device is offline.
                viewModel.opener.value?.value = !currentValueDoor
                launchAnimation()
            }
        }


        // A device that is not loaded yet counts as offline, so the history screen does not open.
        binding.btSmartGarageHistory.setOnClickListener {
            if (viewModel.device.value?.isOnline == true) {
                startActivity(
                    TuyaSmartGarageHistoryActivity.getIntent(
                        this,
                        deviceInfo
                    )
                )
            }
        }

        // Initial tint while currentValueDoor is still false, since LiveData observers receive
        // values only once the activity is started; the device observer overwrites it.
        binding.onOffBt.setColorFilter(
            ContextCompat.getColor(
                this,
                if (currentValueDoor) R.color.color_primary else R.color.color_on_secondary
            )
        )
    }

    /**
     * Show hint on first connection
     */
    private fun showHint() {
        // A new device gets a hint that fades in over 1 s, stays 3 s and fades out over 1 s, after
        // which setToOldDevice is called.
        val isNewDevice = viewModel.isNewDevice()
        if (isNewDevice) {
            binding.hint.animate().alpha(1F).setDuration(1_000L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            // Clearing the listener stops the fade-out's end from calling
                            // onAnimationEnd again and starting another delayed fade.
                            binding.hint.animate().alpha(0F).setDuration(1_000L).setListener(null)
                            viewModel.setToOldDevice()
                        }, 3_000L)

                    }
                })
        } else {
            binding.hint.gone()
        }
    }

    private fun launchAnimation() {
        // Offline or not-yet-loaded devices start no transition.
        if (viewModel.device.value?.isOnline == true) {
            isInCancelAnimationButtonAction = false
            // The countdown flow is collected in lifecycleScope, so collection is cancelled when
            // the activity is destroyed.
            viewModel.startAnimationOpenClose()
                .onStart {
                    // onStart marks the transition, hides the error and disables the button. The
                    // runnable posted below re-enables it after 2 seconds and ends ignoreDoorState
                    // at the same moment.
                    isInTransition = true
                    binding.garageErrorMessage.gone()
                    // after 2 seconds, re-enable the button and stop ignoring door state updates
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding.btOpenCloseGarage.isEnabled = true
                        ignoreDoorState = false
                    }, 2_000L)
                    binding.btOpenCloseGarage.isEnabled = false
                }
                .onEach { time ->
                    binding.progressBarOpenGarage.setValue(time.toFloat())
                }
                .onCompletion {
                    // onCompletion runs whether the flow ends normally, is cancelled or fails.
                    binding.btOpenCloseGarage.isClickable = true

                    // Relaunch path: the door is redrawn from opener's current value, a new run
                    // starts, and opener is asked for the opposite value. If opener or its
                    // currentValue is null, nothing happens and relaunchAnimation stays true.
                    if (relaunchAnimation) {
                        viewModel.opener.value?.currentValue?.also { currentDoorValue ->
                            relaunchAnimation = false

                            setDoorState(currentDoorValue)

                            launchAnimation()
                            viewModel.opener.value?.value = !currentDoorValue
                        }
                    } else {
                        // Success when opener's reported value matches the contact reading, or
                        // when a tap cancelled the run: the door is then drawn from doorContact.
                        // Example: the user opens (opener true) but the contact still reads false
                        // at the end, so the error message is shown.
                        if (viewModel.opener.value?.currentValue == currentValueDoor || isInCancelAnimationButtonAction) {
                            viewModel.doorContact.value?.also { doorValue ->
                                setDoorState(doorValue.currentValue)
                            }
                        } else {
                            binding.garageErrorMessage.visible()
                        }
                        // Reached only on the non-relaunch path; a relaunched run sets the flag
                        // again in its onStart.
                        isInTransition = false
                    }
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun stopAnimation() {
        // Cleared before stopping the view model so later contact readings are drawn normally.
        isInTransition = false
        viewModel.stopAnimationOpenClose()
        viewModel.opener.value?.also {
            setDoorState(it.currentValue)
        }
        binding.btOpenCloseGarage.isClickable = true
    }

    private fun connectedState(device: TuyaSmartGarage) {
        if (!device.isOnline) {
            // Offline: gray tints, an empty progress bar with no thumb, the offline label shown
            // and the photo filter hidden. Online restores the thumb radius of 15 and leaves the
            // tints to setDoorState and the device observer.
            val grayValue = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
            binding.onOffBt.setColorFilter(grayValue)
            binding.smartGarageIconOpen.setColorFilter(grayValue)
            binding.smartGarageIconClose.setColorFilter(grayValue)
            binding.progressBarOpenGarage.apply {
                setValue(0f)
                setThumbRadius(0)
                setRotationY(0f)
            }
            binding.offlineDevice.visible()
            binding.photoFilter.invisible()
        } else {
            binding.offlineDevice.gone()
            binding.photoFilter.visible()
            binding.progressBarOpenGarage.setThumbRadius(15)
        }
    }

    /**
     * true draws open: bar rotation 0 with the open icon primary and the close icon neutral. false
     * rotates the bar 180 and swaps the colours. When withProgressBar is set, the bar value is
     * also reset to 0.
     */
    private fun setDoorState(value: Boolean, withProgressBar: Boolean = true) {
        if (withProgressBar) {
            binding.progressBarOpenGarage.apply {
                //0 f: open, 180 f: closed
                setRotationY(if (value) 0f else 180f)
                setValue(0f)
            }
        }

        binding.smartGarageIconClose.setColorFilter(
            ResourcesCompat.getColor(
                resources,
                if (value) R.color.color_on_secondary else R.color.color_primary,
                theme
            )
        )

        binding.smartGarageIconOpen.setColorFilter(
            ResourcesCompat.getColor(
                resources,
                if (value) R.color.color_primary else R.color.color_on_secondary,
                theme
            )
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tuya_alarm, menu)

        // A new observer for the settings item is added each time the options menu is created.
        viewModel.showSettingsButton.observe(this@TuyaSmartGarageActivity) {
            menu.findItem(R.id.settings)?.setVisible(it)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            startActivity(TuyaSmartGarageSettingsActivity.getIntent(this, deviceInfo))
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        // Both handled items still fall through to super, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the camera layout and widget visibility for the new orientation.
        manageLayout(newConfig)
    }

    private fun manageLayout(newConfig: Configuration) {
        setLayoutParams(newConfig)
        setWidgetVisibility(newConfig)
    }

    /**
     * Set camera live view modification
     */
    private fun setLayoutParams(newConfig: Configuration) {
        // -1 is ConstraintLayout.LayoutParams.UNSET for the constraint ids and MATCH_PARENT for
        // width and height, so in landscape the live view has no constraints and fills its parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // when landscape mode, give it the full layout
            (binding.cameraRl.cameraLiveLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = -1
                topToTop = -1
                startToStart = -1
                endToEnd = -1
                width = -1
                height = -1
            }
        } else {
            (binding.cameraRl.cameraLiveLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Portrait anchors the live view below the app bar, at full width and 600 pixels
                // high.
                topToBottom = binding.appBarLayout.appBarLayout.id
                width = -1
                height = 600
            }
        }
    }

    /**
     * Manage widgets visibility
     */
    private fun setWidgetVisibility(newConfig: Configuration) {
        // Landscape hides the app bar and action buttons; portrait shows them. In both
        // orientations, when a linked camera id exists, the header is hidden and the camera
        // container is shown.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.appBarLayout.appBarLayout.gone()
            binding.actionContainer.gone()

            if (cameraLiveFragment == null && deviceInfo.linkedDeviceId != null) {
                binding.headerContainer.gone()
                binding.cameraRl.root.visible()
            }
        } else {
            binding.appBarLayout.appBarLayout.visible()
            binding.actionContainer.visible()
            if (cameraLiveFragment == null && deviceInfo.linkedDeviceId != null) {
                binding.headerContainer.gone()
                binding.cameraRl.root.visible()
            }
        }
    }

    override fun onCameraLiveFragmentViewCreated() {
        // Called once the camera fragment's view exists, so the layout matches the current
        // orientation even without a configuration change.
        manageLayout(resources.configuration)
    }

    override fun enableCameraLiveActions(enable: Boolean) {
    }
}
