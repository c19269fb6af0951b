/*
 * Whether the alarm list is being browsed or set up for deleting.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

enum class Mode {
    NORMAL, DELETE
}
