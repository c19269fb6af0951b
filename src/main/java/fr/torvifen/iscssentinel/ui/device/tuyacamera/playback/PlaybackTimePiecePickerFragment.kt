/*
 * Shows the time pieces the playback manager holds for its current date, inside the bottom sheet
 * it is given. The manager's LiveData drive the whole view: the date title, a loading flag that
 * swaps the progress bar with the data container, the list with its empty-state text, and the
 * selected piece, which the list highlights and scrolls to. Tapping a row writes the selection
 * back to the manager and dismisses the sheet. The change-date button only calls the supplied
 * callback.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.FragmentPlaybackTimePiecePickerBinding
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraPlaybackManager
import java.text.SimpleDateFormat
import java.util.Locale

class PlaybackTimePiecePickerFragment(
    private val bsd: PlaybackPickerBSD,
    private val thingCameraPlaybackManager: TuyaCameraPlaybackManager,
    private val onChangeDateButtonClick: () -> Unit
) : Fragment() {

    private var _binding: FragmentPlaybackTimePiecePickerBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view; reading it outside that
     * window throws from the non-null assertion.
     */
    private val binding: FragmentPlaybackTimePiecePickerBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaybackTimePiecePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap goes to the manager and not to the adapter, so the row's highlight changes only
        // when the selectedTimePieceBean observer below passes the value back.
        val timePieceBeanListAdapter = TimePieceBeanListAdapter { timePieceBean ->
            thingCameraPlaybackManager.setSelectedTimePieceBean(timePieceBean)
            bsd.dismiss()
        }
        binding.recyclerView.adapter = timePieceBeanListAdapter

        binding.changeDateBt.setOnClickListener { onChangeDateButtonClick.invoke() }

        thingCameraPlaybackManager.currentDate.observe(this) {
            // The title shows the date as day/month/year in the device locale, inserted into the
            // picker title string.
            val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            binding.currentDateTv.text =
                getString(R.string.tuya_camera_playback_picker_title, df.format(it))
        }

        thingCameraPlaybackManager.isLoadingTimePieces.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressBar.visible()
                binding.dataContainer.gone()
            } else {
                binding.dataContainer.visible()
                binding.progressBar.gone()
            }
        }

        thingCameraPlaybackManager.dayTimePieces.observe(viewLifecycleOwner) {
            timePieceBeanListAdapter.submitList(it)

            // An empty day hides the list and shows the no-data text instead.
            if (it.isEmpty()) {
                binding.recyclerView.gone()
                binding.noDataTv.visible()
            } else {
                binding.recyclerView.visible()
                binding.noDataTv.gone()
            }
        }

        thingCameraPlaybackManager.selectedTimePieceBean.observe(viewLifecycleOwner) {
            timePieceBeanListAdapter.selectedTimePieceBean = it

            // Auto scroll to selected time piece
            if (it != null) {
                binding.recyclerView.scrollToPosition(timePieceBeanListAdapter.getSelectedPosition())
            }
        }
    }
}
