/*
 * Handles the actions from the doorbell call notification. The companion builds explicit intents
 * for pick-up, hang-up and timeout, and onReceive reads the same extras back and forwards them to
 * the injected DoorbellNotificationManager. Timeout is checked first and only shows a missed call,
 * so it leaves the incoming-call notification in place. Any other intent dismisses that
 * notification, and only a true pick-up flag goes on to answer the call.
 */
package fr.torvifen.iscssentinel.ui.doorbell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DoorbellNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    companion object {

        private const val PICK_UP_CALL_INTENT_KEY = "DEVICE_INFO_INTENT_KEY"
        private const val TIMEOUT_INTENT_KEY = "TIMEOUT_INTENT_KEY"
        private const val DEVICE_ID_INTENT_KEY = "DEVICE_ID_INTENT_KEY"
        private const val DEVICE_NAME_INTENT_KEY = "DEVICE_NAME_INTENT_KEY"

        fun getPickUpCallIntent(context: Context, deviceId: String, deviceName: String) =
            Intent(context, DoorbellNotificationBroadcastReceiver::class.java)
                .putExtra(DEVICE_ID_INTENT_KEY, deviceId)
                .putExtra(DEVICE_NAME_INTENT_KEY, deviceName)
                .putExtra(PICK_UP_CALL_INTENT_KEY, true)

        /**
         * Carries only a false pick-up flag, so onReceive dismisses the notification and does
         * nothing more.
         */
        fun getHangUpCallIntent(context: Context) =
            Intent(context, DoorbellNotificationBroadcastReceiver::class.java)
                .putExtra(PICK_UP_CALL_INTENT_KEY, false)

        fun getTimeoutCallIntent(context: Context, deviceName: String) =
            Intent(context, DoorbellNotificationBroadcastReceiver::class.java)
                .putExtra(TIMEOUT_INTENT_KEY, true)
                .putExtra(DEVICE_NAME_INTENT_KEY, deviceName)
    }

    /**
     * Koin resolves this lazily, the first time onReceive uses it.
     */
    private val doorbellNotificationManager: DoorbellNotificationManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val isTimeout = intent.getBooleanExtra(TIMEOUT_INTENT_KEY, false)
        val isPickUp = intent.getBooleanExtra(PICK_UP_CALL_INTENT_KEY, false)
        // Missing extras become empty strings. Hang-up and timeout intents never set a device id.
        val deviceId = intent.getStringExtra(DEVICE_ID_INTENT_KEY) ?: ""
        val deviceName = intent.getStringExtra(DEVICE_NAME_INTENT_KEY) ?: ""
        
        if (isTimeout) {
            doorbellNotificationManager.showMissingCall(deviceName)
            return
        }
        
        doorbellNotificationManager.dismissIncomingCallNotification()
        if (isPickUp) {
            doorbellNotificationManager.pickUpCall(deviceId, deviceName)
        }
    }
}
