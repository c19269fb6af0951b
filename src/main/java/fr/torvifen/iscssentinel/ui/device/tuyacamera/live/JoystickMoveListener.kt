package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import io.github.controlwear.virtual.joystick.android.JoystickView

internal class JoystickMoveListener(private val fragment: TuyaCameraLiveFragment) :
    JoystickView.OnMoveListener {

    override fun onMove(velocityX: Int, velocityY: Int) {
        // Joystick velocities are passed to the camera manager unchanged
        fragment.thingCameraManager.moveCamera(velocityX, velocityY)
    }
}
