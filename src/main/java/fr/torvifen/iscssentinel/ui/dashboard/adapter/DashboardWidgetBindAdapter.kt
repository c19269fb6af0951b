/*
 * Data-binding adapters that turn dashboard widget models into view state: background pictures,
 * overlays, tint colours, alarm icons and alarm times. Layouts use an attribute such as
 * widgetOverlay, and data binding picks the overload whose second parameter matches the bound
 * value's type, so several attributes have one overload per widget kind. Picture choice runs
 * through widgetBackground, which falls back to getEmptyPicture for a per-type placeholder.
 * cameraBackground and alarmImage test the same conditions, so for a camera exactly one of the
 * background view and the decrypted alarm picture is visible. The adapters keep no state of their
 * own.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.drawee.view.DecryptImageView

import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardDevice
import fr.torvifen.domain.interaction.dashboard.DashboardDoorbell
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartCamera
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.ThingUtils
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible

import java.text.SimpleDateFormat
import java.util.Date

object DashboardWidgetBindAdapter {
    /**
     * Chooses a widget's picture in priority order: an offline device gets the stretched
     * white-noise drawable; otherwise a non-empty pictureUrl is loaded with Glide, center-cropped;
     * otherwise a device falls back to its productPictureUrl; otherwise the type's empty picture
     * is set directly. Example: an online switch with an empty pictureUrl takes the third path.
     */
    @BindingAdapter("widgetBackground")
    @JvmStatic
    fun widgetBackground(imageView: ImageView, dashboardWidget: DashboardWidget) {
        // Being offline outranks any URL, so an offline device starts no image load here.
        if (dashboardWidget is DashboardDevice && !dashboardWidget.isOnline) {
            imageView.setImageResource(R.drawable.bkg_white_noise)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else if (dashboardWidget.pictureUrl.isNotEmpty()) {
            // The type's empty picture stays in the view as the placeholder until Glide finishes
            // loading.
            Glide.with(imageView)
                .load(dashboardWidget.pictureUrl)
                .apply(RequestOptions.centerCropTransform())
                .placeholder(getEmptyPicture(dashboardWidget))
                .into(imageView)
        } else {
            // Only devices carry productPictureUrl; other widgets without a picture get their
            // static placeholder, stretched to fill the view.
            if (dashboardWidget is DashboardDevice) {
                Glide.with(imageView)
                    .load(dashboardWidget.productPictureUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(getEmptyPicture(dashboardWidget))
                    .into(imageView)
            } else {
                imageView.setImageResource(getEmptyPicture(dashboardWidget))
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    /**
     * Maps each widget kind to its placeholder drawable; scenarios and groups share one, as do
     * switches and strip switches. The when has no else branch, so the compiler requires it to
     * cover every DashboardWidget subtype, and a new subtype will not compile until it gets a
     * branch here.
     */
    private fun getEmptyPicture(widget: DashboardWidget): Int {
        return when (widget) {
            is DashboardSmartCamera -> R.drawable.empty_camera_picture
            is DashboardDoorbell -> R.drawable.empty_doorbell_picture
            is DashboardSwitch -> R.drawable.empty_socket_picture
            is DashboardScenario -> R.drawable.empty_scene_picture
            is DashboardGroup -> R.drawable.empty_scene_picture
            is DashboardStripSwitch -> R.drawable.empty_socket_picture
            is DashboardAlarm -> R.drawable.empty_alarm_picture
            is DashboardSmartGarage -> R.drawable.empty_smart_garage_picture
        }
    }

    /**
     * Shows the normal background for an offline camera, or for an online one with no alarm
     * snapshot to show (no alarm, a widget picture set, or an empty alarm picture); otherwise
     * hides it so alarmImage shows the snapshot. Example: online, empty pictureUrl, last alarm
     * with a non-empty picture leaves the background gone.
     */
    @BindingAdapter("cameraBackground")
    @JvmStatic
    fun cameraBackground(imageView: ImageView, dashboardWidget: DashboardCamera) {
        if (dashboardWidget.isOnline) {
            if (dashboardWidget.lastAlarm == CameraAlarm.NO_ALARM || dashboardWidget.pictureUrl.isNotEmpty() || dashboardWidget.lastAlarm.alarmPicture.isEmpty()) {
                imageView.visible()
                widgetBackground(imageView, dashboardWidget)
            } else {
                imageView.gone()
            }
        } else {
            imageView.visible()
            widgetBackground(imageView, dashboardWidget)
        }
    }

    /**
     * Mirrors cameraBackground's test with the offline case added, so this view is visible exactly
     * when that background is gone.
     */
    @BindingAdapter("alarmImage")
    @JvmStatic
    fun alarmImage(decryptImageView: DecryptImageView, dashboardWidget: DashboardCamera) {
        if (dashboardWidget.lastAlarm == CameraAlarm.NO_ALARM || dashboardWidget.pictureUrl.isNotEmpty() || dashboardWidget.lastAlarm.alarmPicture.isEmpty() || !dashboardWidget.isOnline) {
            decryptImageView.gone()
        } else {
            decryptImageView.visible()
            ThingUtils.setAlarmPicture(decryptImageView, dashboardWidget.lastAlarm.alarmPicture)
        }
    }

    /**
     * Tints the action icon with the primary colour while the switch is on and black while it is
     * off; the theme argument resolves themed colour resources.
     */
    @BindingAdapter("actionButtonColor")
    @JvmStatic
    fun actionButtonColor(imageView: ImageView, deviceDashboardWidget: DashboardSwitch) {
        imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, if (deviceDashboardWidget.state) R.color.color_primary else android.R.color.black, imageView.context.theme))
    }

    /**
     * Garage tint has three outcomes: grey when offline, primary when open, black when closed.
     */
    @BindingAdapter("actionButtonColor")
    @JvmStatic
    fun actionButtonColor(imageView: ImageView, deviceDashboardWidget: DashboardSmartGarage) {
        imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, if (deviceDashboardWidget.isOnline) { if (deviceDashboardWidget.isOpen) R.color.color_primary else android.R.color.black } else R.color.scs_gray, imageView.context.theme))
    }

    @BindingAdapter("actionButtonColor")
    @JvmStatic
    fun actionButtonColor(imageView: ImageView, groupDashboardWidget: DashboardGroup) {
        imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, if (groupDashboardWidget.state) R.color.color_primary else android.R.color.black, imageView.context.theme))
    }

    /**
     * Same on/off rule as the switch overload.
     */
    @BindingAdapter("actionButtonColor")
    @JvmStatic
    fun actionButtonColor(imageView: ImageView, groupDashboardWidget: DashboardStripSwitch) {
        imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, if (groupDashboardWidget.state) R.color.color_primary else android.R.color.black, imageView.context.theme))
    }

    /**
     * Alarm status is matched as raw, case-sensitive strings: "HomeArm" and "Arm" show the lock in
     * the primary colour, "Disarm" shows the unlock in the on-secondary colour, and any other
     * string, or an offline alarm, falls back to a grey unlock icon. For example, "arm" lands in
     * the grey case.
     */
    @BindingAdapter("iconStateAlarm")
    @JvmStatic
    fun iconStateAlarm(imageView: ImageView, alarmDashboardWidget: DashboardAlarm) {
        if (alarmDashboardWidget.isOnline) {
            when (alarmDashboardWidget.status) {
                "HomeArm", "Arm" -> {
                    imageView.setImageResource(R.drawable.ic_alarm_lock)
                    imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, R.color.color_primary, imageView.context.theme))
                }
                "Disarm" -> {
                    imageView.setImageResource(R.drawable.ic_alarm_unlock)
                    imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, R.color.color_on_secondary, imageView.context.theme))
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_alarm_unlock)
                    imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, R.color.scs_gray, imageView.context.theme))
                }
            }
        } else {
            imageView.setImageResource(R.drawable.ic_alarm_unlock)
            imageView.setColorFilter(ResourcesCompat.getColor(imageView.resources, R.color.scs_gray, imageView.context.theme))
        }
    }

    /**
     * Inverse visibility: the overlay is hidden while state is true and shown while it is false.
     */
    @BindingAdapter("stateOverlay")
    @JvmStatic
    fun stateOverlay(view: View, state: Boolean) {
        if (state) {
            view.gone()
        } else {
            view.visible()
        }
    }

    /**
     * The overlay shows only for an online switch that is off; it is hidden when the switch is on
     * and also when the switch is offline.
     */
    @BindingAdapter("widgetOverlay")
    @JvmStatic
    fun widgetOverlay(view: View, deviceDashboardWidget: DashboardSwitch) {
        if (deviceDashboardWidget.isOnline) {
            if (deviceDashboardWidget.state)
                view.gone()
            else
                view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Groups have no online check here, so state alone decides.
     */
    @BindingAdapter("widgetOverlay")
    @JvmStatic
    fun widgetOverlay(view: View, deviceDashboardWidget: DashboardGroup) {
        if (deviceDashboardWidget.state)
            view.gone()
        else
            view.visible()
    }

    @BindingAdapter("widgetOverlay")
    @JvmStatic
    fun widgetOverlay(view: View, deviceDashboardWidget: DashboardStripSwitch) {
        if (deviceDashboardWidget.isOnline) {
            if (deviceDashboardWidget.state)
                view.gone()
            else
                view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Same rule for garages, with isOpen taking the place of the on state.
     */
    @BindingAdapter("widgetOverlay")
    @JvmStatic
    fun widgetOverlay(view: View, deviceDashboardWidget: DashboardSmartGarage) {
        if (deviceDashboardWidget.isOnline) {
            if (deviceDashboardWidget.isOpen)
                view.gone()
            else
                view.visible()
        } else {
            view.gone()
        }
    }

    @BindingAdapter("cameraAlarmTime")
    @JvmStatic
    fun cameraAlarmTime(textView: TextView, cameraDashboardWidget: DashboardCamera) {
        // With no alarm yet, a fixed placeholder is shown instead of a time.
        if (cameraDashboardWidget.lastAlarm == CameraAlarm.NO_ALARM) {
            textView.text = "--:--"
        } else {
            // alarmTime is passed to Date as epoch milliseconds and formatted in the default
            // locale's short time style, for example "14:05" or "2:05 PM"; a new formatter is
            // built on each bind.
            textView.text = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(Date(cameraDashboardWidget.lastAlarm.alarmTime))
        }
    }

    /**
     * Picks the enabled or disabled scenario icon from the enabled flag.
     */
    @BindingAdapter("scenarioStateIcon")
    @JvmStatic
    fun scenarioStateIcon(view: ImageView, scenarioDashboardWidget: DashboardScenario) {
        if (scenarioDashboardWidget.enabled)
            view.setImageResource(R.drawable.scenario_enable)
        else
            view.setImageResource(R.drawable.scenario_disable)
    }
}
