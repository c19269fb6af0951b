/*
 * Receives Firebase Cloud Messaging pushes and acts on their payloads. A data payload with "devId"
 * schedules a delayed update of that device's last alarm through the injected use case. If
 * "msgType" also contains "doorbell", it asks the doorbell notification manager to show an
 * incoming call. A notification payload with a title, body and channel id is posted as a system
 * notification that opens the splash screen. Dependencies are resolved lazily from the Koin scope,
 * and background work runs in a scope owned by the service.
 */
package fr.torvifen.iscssentinel.services

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import fr.torvifen.domain.interaction.services.CloudMessagingUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.doorbell.DoorbellNotificationManager
import fr.torvifen.iscssentinel.ui.splash.SplashScreenActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

import timber.log.Timber

import kotlin.LazyThreadSafetyMode

@OptIn(KoinInternalApi::class)
class CloudMessagingService : FirebaseMessagingService() {

    //
    // Private variables
    //

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    //
    // Injected dependencies
    //

    private val useCase: CloudMessagingUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved only on first access, so the Koin lookup happens when a message first needs it;
        // SYNCHRONIZED makes concurrent first accesses share one instance.
        getKoinScope().get(CloudMessagingUseCase::class)
    }
    private val doorbellNotificationManager: DoorbellNotificationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DoorbellNotificationManager::class)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(CLASS_NAME).d("From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.tag(CLASS_NAME).d("Message data payload: " + remoteMessage.data)


            if (remoteMessage.data.containsKey("devId")) {
                // The cast is reached only after containsKey has confirmed the key, so the value
                // is present.
                val deviceUid = remoteMessage.data["devId"] as String
                Timber.tag(CLASS_NAME).d("Enter in updateDeviceAlarm ${System.currentTimeMillis()}")
                // This call only launches the work and returns at once, so the "Exit" log and the
                // doorbell call both happen before the update actually runs.
                updateDeviceAlarm(deviceUid)
                Timber.tag(CLASS_NAME).d("Exit of updateDeviceAlarm ${System.currentTimeMillis()}")
                if (remoteMessage.data.containsKey("msgType")) {
                    val messageType = remoteMessage.data["msgType"] as String?
                    if (messageType?.contains("doorbell") == true) {
                        Timber.tag(CLASS_NAME).d("doorbellNotificationManager.showIncomingCall")
                        // A link whose query holds cc=abc,def yields "abc". A missing link or a
                        // missing cc parameter gives null, which is passed on as is.
                        val id = remoteMessage.data["link"]?.let { Uri.parse(it) }
                            ?.getQueryParameter("cc")
                            ?.substringBefore(",")
                        doorbellNotificationManager.showIncomingCall(deviceUid, id)
                    }
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Timber.tag(CLASS_NAME).d("Message Notification Body: ${remoteMessage.notification!!.body}")

            val notificationTitle = remoteMessage.notification?.title
            val notificationBody = remoteMessage.notification?.body
            // A notification is posted only when all three values are non-null; a payload missing
            // any of them is logged and dropped.
            if (notificationTitle != null && notificationBody != null && remoteMessage.notification?.channelId != null) {
                Timber.tag(CLASS_NAME).d("createNotification")
                createNotification(notificationTitle, notificationBody, remoteMessage.notification?.channelId!!)
            }
        }

        super.onMessageReceived(remoteMessage)
    }

    private fun updateDeviceAlarm(deviceUid: String): Job =
        scope.launch {
            // Waits five seconds before updating. The Success or Failure result is only logged and
            // never reported back to the caller.
            delay(5000)
            when (useCase.updateDeviceLastAlarm(deviceUid)) {
                is Success -> Timber.tag(CLASS_NAME).d("Device last alarm updated")
                is Failure -> Timber.tag(CLASS_NAME).d("Fail to update device last alarm")
            }
        }

    private fun createNotification(
        title: String,
        body: String,
        channelId: String
    ) {
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intentApp = Intent(this, SplashScreenActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, updated in place. An explicit mutability flag is required when targeting
        // Android 12 and above.
        val pendingIntentApp: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intentApp,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_black_24dp)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntentApp)
            .setColor(ResourcesCompat.getColor(resources, R.color.primary_transparent, theme))

        // Channels and groups exist only from API 26. The channel uses the id sent in the message
        // but always the same local name, and it is placed in the shared general group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val groupId = GENERAL_GROUP_ID
            val group = NotificationChannelGroup(
                groupId,
                getString(R.string.general_notification_group_name)
            )
            notificationManager.createNotificationChannelGroup(group)
            val channel = NotificationChannel(
                channelId,
                getString(R.string.general_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.group = groupId
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channelId)
        }

        // Using the current time truncated to Int as the id usually gives each notification its
        // own slot. Two notifications posted in the same millisecond would share an id, so the
        // later one replaces the earlier.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    /**
     * Only logs the event; the token is not stored or sent anywhere by this method.
     */
    override fun onNewToken(token: String) {
        Timber.tag(CLASS_NAME).d("new token received")
        super.onNewToken(token)
    }

    companion object {
        //
        // Companion Objects
        //
        private const val CLASS_NAME = "CloudMessagingService"
        /**
         * Every channel created by createNotification is placed in this one group.
         */
        private const val GENERAL_GROUP_ID = "iSCSGeneralGroup"
    }
}
