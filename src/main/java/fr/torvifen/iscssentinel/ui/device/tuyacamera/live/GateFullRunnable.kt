package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import fr.torvifen.iscssentinel.R

internal class GateFullRunnable(private val fragment: TuyaCameraLiveFragment) : Runnable {

    override fun run() {
        // Puts the full-screen gate button back to its black icon
        fragment.cameraBinding.gateFull.setImageResource(R.drawable.ic_portail_round_black)
    }
}
