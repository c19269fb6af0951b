package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.FragmentPlaybackDayPickerBinding
import fr.torvifen.iscssentinel.ui.device.tuyacamera.util.TuyaCameraPlaybackManager

/**
 * Playback picker sheet: the recorded time pieces of the current day, and a calendar page to
 * change the day.
 */
class PlaybackPickerBSD(
    private val thingCameraPlaybackManager: TuyaCameraPlaybackManager
) : BottomSheetDialogFragment() {

    private var _binding: FragmentPlaybackDayPickerBinding? = null
    private val binding get() = _binding!!

    private lateinit var timePiecePickerContainer: FragmentContainerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlaybackDayPickerBinding.inflate(inflater, container, false)
        timePiecePickerContainer = FragmentContainerView(requireContext()).apply { id = View.generateViewId() }
        return FrameLayout(requireContext()).apply {
            addView(timePiecePickerContainer)
            addView(binding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(timePiecePickerContainer.id, PlaybackTimePiecePickerFragment(this, thingCameraPlaybackManager) { showDayPicker(true) })
            .commit()
        showDayPicker(false)

        binding.backButton.setOnClickListener { showDayPicker(false) }
        // CalendarView gives a zero-based month, as the manager expects.
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            thingCameraPlaybackManager.changeDay(year, month, dayOfMonth)
            showDayPicker(false)
        }
    }

    private fun showDayPicker(show: Boolean) {
        if (show) {
            thingCameraPlaybackManager.currentDate.value?.let { binding.calendar.date = it.time }
            binding.root.visible()
            timePiecePickerContainer.gone()
        } else {
            binding.root.gone()
            timePiecePickerContainer.visible()
        }
    }

    override fun onStart() {
        super.onStart()
        BottomSheetBehavior.from(view?.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
