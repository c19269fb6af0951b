/*
 * Bottom sheet that lists a command's channels and passes the one the user taps to switchAction,
 * then closes. Its inputs come only through the constructor. onViewCreated uses them to build a
 * ChannelListAdapter and submits the command's chs list to it. onStart then forces the sheet fully
 * open so the whole list shows at once.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.databinding.DialogSwitchChannelBinding
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatineCommand

class SwitchChannelBottomSheetDialogFragment(
    private val channels: TuyaPlatineCommand? = null,
    private val selectedItem: Int? = null,
    private val switchAction: (TuyaPlatine) -> Unit = {},
) : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSwitchChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-creates (rotation, process restore) has lost its callbacks: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSwitchChannelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // channels must be supplied when the dialog is shown, because the !! throws if it is null.
        val adapter = ChannelListAdapter(channels!!, selectedItem) {
            switchAction(it)
            // Dismissing while allowing state loss means a tap that arrives after state is saved
            // does not throw.
            dismissAllowingStateLoss()
        }
        adapter.submitList(channels.chs)
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The behavior is looked up on the parent container that holds this fragment's view, not
        // on the view itself.
        BottomSheetBehavior.from(view?.parent as View).state =
            BottomSheetBehavior.STATE_EXPANDED
    }
}
