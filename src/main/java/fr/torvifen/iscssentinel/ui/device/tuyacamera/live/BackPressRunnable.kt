package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import fr.torvifen.iscssentinel.ui.base.BaseActivity

internal class BackPressRunnable(private val fragment: TuyaCameraLiveFragment) : Runnable {

    /**
     * Goes through the dispatcher so registered back callbacks run; throws if detached
     */
    override fun run() {
        (fragment.requireActivity() as BaseActivity).onBackPressedDispatcher.onBackPressed()
    }
}
