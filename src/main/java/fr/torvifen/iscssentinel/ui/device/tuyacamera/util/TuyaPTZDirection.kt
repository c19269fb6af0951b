/*
 * Joystick directions for camera movement. getDirectionFromAngle splits 0 to 359 degrees into four
 * 90-degree sectors, so 30 and 330 both give RIGHT, 90 gives UP, and any angle outside that range
 * gives NONE.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

/* Directions for pan and tilt */
enum class TuyaPTZDirection{
    NONE, LEFT, UP, RIGHT, DOWN;

    companion object {
        fun getDirectionFromAngle(angle : Int): TuyaPTZDirection = when (angle) {
            in 0..45 -> RIGHT
            in 46..135 -> UP
            in 136..225 -> LEFT
            in 226..315 -> DOWN
            in 316..359 -> RIGHT
            else -> NONE
        }
    }
}
