/*
 * Runs the control screen for one alarm device. It reads a DeviceInfo from the launching intent,
 * builds the view model from it, and sends the arm, disarm, home-arm, SOS and photo actions to
 * that view model. It observes the view model's LiveData streams (device, alarm state, SOS state,
 * accessory sensor codes, battery, name, loading) and repaints the four mode buttons, photo,
 * overlays and menu from them. The history, accessory and settings screens receive the same
 * DeviceInfo. deviceInfo must be assigned before the view model is first read, because the view
 * model factory passes it in.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm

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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getEmptyPicture
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.TuyaAlarmSettingsActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.history.TuyaAlarmHistoryActivity
import fr.torvifen.domain.model.TuyaAlarm
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TuyaAlarmActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTuyaAlarmBinding
    /**
     * Filled once in onCreate from the intent extra and passed on to every child screen this
     * activity opens.
     */
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var photoPicker: PhotoPicker

    /**
     * The view model is created lazily on first access. Its parameters read the lateinit
     * deviceInfo, so any access before the assignment in onCreate would throw. The first access
     * here is the deviceName observer, which comes after the assignment.
     */
    private val viewModel: TuyaAlarmViewModel by viewModel { parametersOf(deviceInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))

        // API 33 and above use the typed getParcelableExtra overload and older versions use the
        // generic one. In both branches the cast to a non-null DeviceInfo throws if the extra is
        // missing, so the activity must be started through getIntent.
        deviceInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java) as DeviceInfo
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY) as DeviceInfo
        }

        // This is only the initial title. The deviceName observer below replaces it whenever the
        // view model emits a name.
        supportActionBar?.title = deviceInfo.deviceName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The picker is resolved from Koin with this activity as its parameter, so it is bound to
        // this screen.
        photoPicker = getKoin().get { parametersOf(this@TuyaAlarmActivity) }

        viewModel.deviceName.observe(this) { title ->
            supportActionBar?.title = title
        }

        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }

        binding.btAlarmLock.setOnClickListener {
            viewModel.arm()
        }

        binding.btAlarmUnlock.setOnClickListener {
            viewModel.disarm()
        }

        binding.btAlarmHome.setOnClickListener {
            viewModel.homeArm()
        }

        // SOS reacts only to a long press, and returning true consumes the press. The notification
        // reads the alarm duration already held by the view model at the moment of the press.
        binding.btAlarmSos.setOnLongClickListener {
            viewModel.sos()

            // A null duration shows no notification.
            val notifMessage = viewModel.alarmDuration.value

            if (notifMessage != null) {
                // The duration's currentValue, taken as whole seconds, is split into minutes and
                // remaining seconds for the format string. For example, 150 gives 2 and 30.
                binding.sosNotification.text = String.format(resources.getString(R.string.sos_notification_message), (notifMessage.currentValue.toInt() / 60), notifMessage.currentValue.toInt() % 60)
                visible(binding.sosNotification)

                // The banner fades to full opacity. When that fade ends, a main-thread handler
                // hides it after 3000 ms.
                binding.sosNotification.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            gone(binding.sosNotification)
                        }, 3000)
                    }
                })
            }

            true
        }

        binding.btAlarmHistory.setOnClickListener {
            // The screen opens only when the device is loaded and online. A null device (not yet
            // emitted) is treated like offline.
            if (viewModel.device.value?.isOnline == true)
                startActivity(TuyaAlarmHistoryActivity.getIntent(this, deviceInfo))
        }

        binding.btAlarmAccessories.setOnClickListener {
            if (viewModel.device.value?.isOnline == true)
                startActivity(TuyaAlarmAccessoryActivity.getIntent(this, deviceInfo))
        }

        binding.photoContainer.setOnClickListener {
            photoPicker.pickPhoto {
                viewModel.changePhoto(it)
            }
        }

        // Each device emission recolours the history and accessory buttons (primary when online,
        // secondary variant when offline), reloads the photo and then applies the online or
        // offline overlay.
        viewModel.device.observe(this) {
            if (it.isOnline) {
                binding.iconBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.lineBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.textBtHistory.setTextColor(ContextCompat.getColor(this, R.color.color_on_secondary))
                binding.iconBtAccessory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.lineBtAccessory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.textBtAccessory.setTextColor(ContextCompat.getColor(this, R.color.color_on_secondary))
            } else {
                binding.iconBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
                binding.lineBtHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
                binding.textBtHistory.setTextColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
                binding.iconBtAccessory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
                binding.lineBtAccessory.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
                binding.textBtAccessory.setTextColor(ContextCompat.getColor(this, R.color.color_secondary_variant))
            }

            // An empty URL skips Glide and shows the device's empty picture directly. Otherwise
            // that same picture is the placeholder while Glide loads the URL center-cropped.
            if (it.pictureUrl.isNotEmpty())
                Glide.with(this)
                    .load(it.pictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(it.getEmptyPicture())
                    .into(binding.photo)
            else
                binding.photo.setImageResource(it.getEmptyPicture())

            connectedState(it)
        }

        // The alarm state is drawn only when the SOS state is known and false. While sosState has
        // no value yet, the comparison with false fails, so alarm states are dropped until SOS has
        // emitted.
        viewModel.alarmState.observe(this) {
            if (viewModel.sosState.value?.currentValue == false) {
                changeState(it.currentValue)
            }
        }

        // An active SOS overrides the button display. When SOS turns false nothing is redrawn
        // here, and the buttons change again only on the next alarmState emission.
        viewModel.sosState.observe(this) {
            if (it.currentValue) {
                changeState("Sos")
            }
        }

        viewModel.accessoriesSensor.observe(this) {
            Timber.tag("essai").d("code Sensor : %s", it.currentValue)
            // The first two characters of the sensor code pick the step: "00" passes the code on
            // as an accessory count, "01" as accessory info, "02" asks for the count again, and
            // "03" and any other prefix do nothing. A code shorter than two characters is compared
            // as a whole.
            when (it.currentValue.take(2)) {
                "00" -> viewModel.onGetNumberAccessory(it.currentValue)
                "01" -> viewModel.onGetInfoAccessory(it.currentValue)
                "02" -> viewModel.getNumberSensor()
                "03" -> {}
            }
        }

        // The first sensor request is made after the sensor observer is registered, so the answer
        // finds an observer.
        viewModel.getNumberSensor()

        viewModel.weakBattery.observe(this) {
            if (it) visible(binding.errorMessage)
            else gone(binding.errorMessage)
        }
    }

    /**
     * Each return to the foreground re-evaluates the hint and asks the view model to refresh the
     * device.
     */
    override fun onResume() {
        super.onResume()
        showHint()
        viewModel.refreshDevice()
    }

    /**
     * Offline greys all four mode buttons and shows the offline banner and photo filter. Online
     * only hides the banner and leaves button colours and the photo filter to changeState.
     */
    private fun connectedState(device: TuyaAlarm) {
        if (!device.isOnline) {
            val greyColor = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)
            binding.btAlarmLock.setColorFilter(greyColor)
            binding.btAlarmUnlock.setColorFilter(greyColor)
            binding.btAlarmHome.setColorFilter(greyColor)
            binding.btAlarmSos.setColorFilter(greyColor)

            visible(binding.offlineDevice)
            visible(binding.photoFilter)
        }
        else {
            gone(binding.offlineDevice)
        }
    }

    /**
     * Highlights the button matching the state string and dims the other three. The string must
     * match exactly "Arm", "Disarm", "HomeArm" or "Sos", and anything else greys all four buttons.
     * The photo filter shows for Disarm, hides for Arm, HomeArm and unknown states, and is left
     * unchanged for Sos.
     */
    private fun changeState(state: String) {
        val disabledColor = ResourcesCompat.getColor(resources, R.color.home_widget_overlay, theme)
        val selectedColor = ResourcesCompat.getColor(resources, R.color.color_primary, theme)
        val greyColor = ResourcesCompat.getColor(resources, R.color.scs_gray, theme)

        // Only a loaded offline device short-circuits to the grey display. A null device fails
        // this check, so the state colours are applied.
        if (viewModel.device.value?.isOnline == false) {
            binding.btAlarmLock.setColorFilter(greyColor)
            binding.btAlarmUnlock.setColorFilter(greyColor)
            binding.btAlarmHome.setColorFilter(greyColor)
            binding.btAlarmSos.setColorFilter(greyColor)

            visible(binding.photoFilter)
            return
        }

        when (state) {
            "Arm" -> {
                binding.btAlarmLock.setColorFilter(selectedColor)
                binding.btAlarmUnlock.setColorFilter(disabledColor)
                binding.btAlarmHome.setColorFilter(disabledColor)
                binding.btAlarmSos.setColorFilter(disabledColor)

                invisible(binding.photoFilter)
            }
            "Disarm" -> {
                binding.btAlarmLock.setColorFilter(disabledColor)
                binding.btAlarmUnlock.setColorFilter(selectedColor)
                binding.btAlarmHome.setColorFilter(disabledColor)
                binding.btAlarmSos.setColorFilter(disabledColor)

                visible(binding.photoFilter)
            }
            "HomeArm" -> {
                binding.btAlarmLock.setColorFilter(disabledColor)
                binding.btAlarmUnlock.setColorFilter(disabledColor)
                binding.btAlarmHome.setColorFilter(selectedColor)
                binding.btAlarmSos.setColorFilter(disabledColor)
                invisible(binding.photoFilter)
            }
            "Sos" -> {
                binding.btAlarmLock.setColorFilter(disabledColor)
                binding.btAlarmUnlock.setColorFilter(disabledColor)
                binding.btAlarmHome.setColorFilter(disabledColor)
                binding.btAlarmSos.setColorFilter(selectedColor)
            }
            else -> {
                binding.btAlarmLock.setColorFilter(greyColor)
                binding.btAlarmUnlock.setColorFilter(greyColor)
                binding.btAlarmHome.setColorFilter(greyColor)
                binding.btAlarmSos.setColorFilter(greyColor)

                invisible(binding.photoFilter)
            }
        }
    }

    private fun showHint() {
        // A new device gets a one-second fade-in, a three-second pause, then a one-second
        // fade-out, after which it is marked old. Later resumes then take the gone branch.
        if (viewModel.isNewDevice()) {
            binding.hint.animate().alpha(1f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A ViewPropertyAnimator keeps its listener for later animations. Clearing
                        // it stops the fade-out's end from posting this block again.
                        binding.hint.animate().alpha(0f).setDuration(1000).setListener(null)
                        viewModel.setToOldDevice()
                    }, 3000)
                }
            })
        } else {
            gone(binding.hint)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tuya_alarm, menu)

        // Settings visibility follows showSettingsButton. If the menu has no settings item, the ?.
        // call skips the assignment.
        viewModel.showSettingsButton.observe(this) {
            menu.findItem(R.id.settings)?.isVisible = it
        }

        return true
    }
    /**
     * Settings opens the settings screen and Up finishes the activity. Both cases still fall
     * through, and the method returns super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            startActivity(TuyaAlarmSettingsActivity.getIntent(this, deviceInfo))
        } else if(item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The same key is used to write the extra in getIntent and to read it in onCreate.
         */
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Builds the only intent shape onCreate accepts, with DeviceInfo stored under
         * DEVICE_INFO_KEY.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaAlarmActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
}
