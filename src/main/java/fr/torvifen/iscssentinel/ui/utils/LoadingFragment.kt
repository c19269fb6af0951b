/*
 * Shows a dialog that cannot be cancelled and whose layout fills the whole window over a
 * transparent background. onCreate blocks dismissal, onCreateView inflates the layout, and onStart
 * resizes the window once the dialog exists.
 */
package fr.torvifen.iscssentinel.ui.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fr.torvifen.iscssentinel.databinding.FragmentLoadingBinding

/**
 * Full-screen progress shown by [fr.torvifen.iscssentinel.ui.base.Loading.setLoading], added without a container.
 */
class LoadingFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this false, neither the back key nor a touch outside dismisses the dialog, so it
        // stays until code dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLoadingBinding.inflate(inflater, container, false).root

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is stretched in onStart because the dialog's window only exists and keeps
            // its layout from this point on.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
