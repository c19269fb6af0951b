/*
 * Connection priority choices; value is the integer handed to the camera connect call.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

enum class TuyaCameraConnectionPriority(val value: Int) {
    Auto(0), Internet(1), Lan(2);
}
