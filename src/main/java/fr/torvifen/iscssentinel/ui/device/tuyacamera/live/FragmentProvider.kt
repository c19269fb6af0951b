package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    /**
     * Always returns the fragment it was built with, as a producer lambda
     */
    override fun invoke(): Fragment {
        return fragment
    }

}
