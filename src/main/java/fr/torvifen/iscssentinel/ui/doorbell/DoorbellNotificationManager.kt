/*
 * Contract for showing, answering and dismissing doorbell call notifications and for reporting
 * missed calls.
 */
package fr.torvifen.iscssentinel.ui.doorbell

interface DoorbellNotificationManager {
    
    val timeout: Long
    
    fun showIncomingCall(deviceId: String, deviceName: String?)
    
    fun pickUpCall(deviceId: String, deviceName: String)
    
    fun dismissIncomingCallNotification()
    
    fun showMissingCall(deviceName: String)
}
