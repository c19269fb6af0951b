/*
 * Posts and clears the doorbell's Android notifications: a high-priority ringing call with pick-up
 * and hang-up actions and a full-screen screen, and a quieter missed-call notice. showIncomingCall
 * looks the device up through the injected use case on a main-thread coroutine and, only when it
 * is found, builds the call notification, whose action and delete PendingIntents are broadcasts
 * built by DoorbellNotificationBroadcastReceiver. Each show method first creates its channel and
 * the shared group, because from Android O a notification on a missing channel is not posted.
 * Every ringing call uses one fixed id, so a new ring replaces the old one and
 * dismissIncomingCallNotification can cancel it.
 */
package fr.torvifen.iscssentinel.ui.doorbell

import android.app.Notification.VISIBILITY_PUBLIC
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.calverex.smart.home.sdk.ThingHomeSdk
import fr.torvifen.data.common.utils.firebaselogs.FirebaseLogsManager
import fr.torvifen.domain.interaction.doorbell.DoorbellNotificationUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivity
import fr.torvifen.iscssentinel.ui.splash.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DoorbellNotificationManagerImpl(private val context: Context) : DoorbellNotificationManager,
    KoinComponent {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later rings;
     * Main.immediate runs the coroutine at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Koin resolves these lazily, on first access, not at construction.
     */
    private val useCase: DoorbellNotificationUseCase by inject()
    private val firebaseLogsManager: FirebaseLogsManager by inject()

    companion object {
        private const val DOORBELL_GROUP_ID = "iSCSDoorbellGroup"
        private const val HEADS_UP_CHANNEL_ID = "iSCSHeadsUpNotificationChannel"
        private const val MISSING_CALL_CHANNEL_ID = "iSCSMissingCallNotificationChannel"
        // Shared by the post and the cancel; changing one without the other leaves a ringing
        // notification that cannot be dismissed.
        private const val DOORBELL_CALL_NOTIFICATION_ID = 110
    }

    /**
     * 30000 ms, passed to setTimeoutAfter so the ringing notification removes itself after 30
     * seconds.
     */
    override val timeout: Long
        get() = 30000

    // Time in milliseconds
    private val incomingCallVibrationPattern =
        longArrayOf(0L, 500L, 1000L, 500L, 1000L, 500L, 1000L, 500L, 1000L)

    override fun showIncomingCall(deviceId: String, deviceName: String?) {
        scope.launch {
            // The name shown comes from the looked-up device, not from the deviceName argument.
            when (val result = useCase.getDoorbellDevice(deviceId)) {
                is Success -> {
                    showIncomingCallNotification(deviceId, result.data.name)
                }
                is Failure -> {
                    // Unknown devices get no notification at all; the failure is only logged and
                    // counted as an analytics event.
                    Timber.tag("DOORBELL_NOTIFICATION").d("showIncomingCall -> device not found")
                    firebaseLogsManager.unknownDeviceCallEvent()
                }
            }
        }
    }

    override fun showMissingCall(deviceName: String) {
        // Unlike showIncomingCall, this runs synchronously on the caller's thread with no device
        // lookup.
        showMissingCallNotification(deviceName)
    }

    override fun dismissIncomingCallNotification() {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling an id that is not showing does nothing, so this is harmless after a timeout.
        nm.cancel(DOORBELL_CALL_NOTIFICATION_ID)
    }

    override fun pickUpCall(deviceId: String, deviceName: String) {
        // When the SDK has no cached bean for this id, nothing opens and nothing is reported.
        ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)?.let { tuyaDevice ->
            val intent = TuyaCameraActivity.getIntent(
                context, DeviceInfo(
                    deviceId = deviceId,
                    deviceName = deviceName,
                    productId = tuyaDevice.productId
                ), fromNotification = true
            )
            // Needed because the context may not be an Activity, and starting an activity from
            // such a context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private fun createHeadsUpNotificationChannel() {
        // Before Android O there are no channels; the builder's own sound, vibration and priority
        // settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val manager = context.getSystemService(NotificationManager::class.java)

            val group =
                NotificationChannelGroup(
                    DOORBELL_GROUP_ID,
                    context.getString(R.string.doorbell_notification_group_name)
                )
            // Creating an existing group or channel again only refreshes its name, so calling this
            // on every ring is cheap.
            manager?.createNotificationChannelGroup(group)

            // May be null when the device has no default ringtone; the channel then keeps the
            // platform's default sound.
            val soundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

            // IMPORTANCE_HIGH is what lets the notification appear as a heads-up banner.
            val channel =
                NotificationChannel(
                    HEADS_UP_CHANNEL_ID,
                    context.getString(R.string.doorbell_notification_ring_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            // The pattern waits 0 ms, then buzzes 500 ms and pauses 1000 ms four times, about 6
            // seconds in all. Sound and vibration are fixed once the channel exists, so changes
            // here do not reach already-installed apps.
            channel.vibrationPattern = incomingCallVibrationPattern
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.group = DOORBELL_GROUP_ID
            soundUri?.let {
                // Ring stream and ringtone usage make the channel follow the ringer
                // volume, not the notification volume.
                channel.setSound(
                    it,
                    AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_RING)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                )
            }
            manager?.createNotificationChannel(channel)
        }
    }

    private fun createMissingCallNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val manager = context.getSystemService(NotificationManager::class.java)

            val group =
                NotificationChannelGroup(
                    DOORBELL_GROUP_ID,
                    context.getString(R.string.doorbell_notification_group_name)
                )
            manager?.createNotificationChannelGroup(group)

            val soundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // IMPORTANCE_DEFAULT plays a sound but does not pop up a heads-up banner.
            val channel =
                NotificationChannel(
                    MISSING_CALL_CHANNEL_ID,
                    context.getString(R.string.doorbell_notification_missing_call_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            // Shows the full missed-call text on the lock screen.
            channel.lockscreenVisibility = VISIBILITY_PUBLIC
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.group = DOORBELL_GROUP_ID
            soundUri?.let {
                channel.setSound(
                    it,
                    AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
            }
            manager?.createNotificationChannel(channel)
        }
    }

    private fun showIncomingCallNotification(deviceId: String, deviceName: String) {

        // Must run before notify so the channel exists on Android O and later.
        createHeadsUpNotificationChannel()

        // Actions intent
        val pickUpIntent =
            DoorbellNotificationBroadcastReceiver.getPickUpCallIntent(context, deviceId, deviceName)
        // Request codes 101 to 104 keep the four PendingIntents distinct; FLAG_UPDATE_CURRENT
        // makes a later ring overwrite their extras with the newest device, and FLAG_IMMUTABLE is
        // required from Android 12.
        val pickUpPendingIntent = PendingIntent.getBroadcast(
            context, 101, pickUpIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val hangUpIntent = DoorbellNotificationBroadcastReceiver.getHangUpCallIntent(context)
        val hangUpPendingIntent = PendingIntent.getBroadcast(
            context, 102, hangUpIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Used as the delete intent, so clearing the notification sends this broadcast with the
        // device name.
        val timeoutIntent = DoorbellNotificationBroadcastReceiver.getTimeoutCallIntent(context, deviceName)
        val timeoutPendingIntent = PendingIntent.getBroadcast(
            context, 103, timeoutIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Intent to open the calling activity
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context,
            104,
            IncomingCallActivity.getIntent(context, deviceId, deviceName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Fields such as vibrate, sound and priority matter only before Android O; later the
        // channel settings win.
        val builder = NotificationCompat.Builder(context, HEADS_UP_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_black_24dp).setColorized(true)
            .setColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.color_primary, context.theme
                )
            )
            .setContentTitle(context.getString(R.string.doorbell_call_notification_title))
            .setContentText(context.getString(R.string.doorbell_call_notification_desc, deviceName))
            .setPriority(NotificationCompat.PRIORITY_HIGH).setWhen(System.currentTimeMillis())
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)  // occupy the notification bar area for as long as you consider the notification to be ongoing
            .setAutoCancel(true) // remove the notification when the user taps on it
            .setTimeoutAfter(timeout)
            .setVibrate(incomingCallVibrationPattern)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .setContentIntent(fullScreenPendingIntent)
            .setDeleteIntent(timeoutPendingIntent)
            .addAction(
                0,
                context.getString(R.string.doorbell_call_notification_pick_up),
                pickUpPendingIntent
            ).addAction(
                0,
                context.getString(R.string.doorbell_call_notification_hang_up),
                hangUpPendingIntent
            )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing the fixed id replaces any call notification already showing instead of stacking
        // a second one.
        notificationManager.notify(DOORBELL_CALL_NOTIFICATION_ID, builder.build())
    }

    private fun showMissingCallNotification(deviceName: String) {

        // Must run before notify so the channel exists on Android O and later.
        createMissingCallNotificationChannel()

        val contentIntent = Intent(context, SplashScreenActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing splash screen in the task is reused and the
        // activities above it are closed.
        contentIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Sharing code 101 with the pick-up intent does not clash, since this is an activity
        // PendingIntent and that one is a broadcast.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            101,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, MISSING_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_black_24dp).setColorized(true)
            .setColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.color_primary, context.theme
                )
            )
            .setContentTitle(context.getString(R.string.doorbell_missing_call_notification_title))
            .setContentText(
                context.getString(
                    R.string.doorbell_missing_call_notification_desc,
                    deviceName
                )
            )
            .setContentIntent(contentPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT).setWhen(System.currentTimeMillis())
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setAutoCancel(true) // remove the notification when the user taps on it
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The time in milliseconds cut to an Int gives a different id for almost every missed
        // call, so several missed calls stack rather than replace one another.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
