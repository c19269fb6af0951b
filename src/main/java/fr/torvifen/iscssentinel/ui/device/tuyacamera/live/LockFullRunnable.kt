package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import fr.torvifen.iscssentinel.R

internal class LockFullRunnable(private val fragment: TuyaCameraLiveFragment): Runnable {

    override fun run() {
        // Puts the full-screen lock button back to its black icon
        fragment.cameraBinding.lockFull.setImageResource(R.drawable.ic_gache_round_black)
    }

}
