/*
 * Bottom sheet for choosing a single date. It starts at today and tracks whatever date the
 * calendar reports. On validation it passes day, month and year to the caller, with the month
 * shifted to 1-based. The erase button calls the erase callback instead, and both buttons then
 * dismiss the sheet. The callbacks exist only as constructor arguments, which is why a re-created
 * copy closes itself.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.databinding.FragmentScenarioTriggerTimerDatePickerBinding
import java.util.Calendar

class ScenarioTriggerTimerDatePickerFragment(
    private val eraseDate: () -> Unit = {},
    private val onDateSelected: (day: Int, month: Int, year: Int) -> Unit = { _, _, _ -> }
) : BottomSheetDialogFragment() {
    private lateinit var _binding: FragmentScenarioTriggerTimerDatePickerBinding
    private val binding get() = _binding
    private var day = 0
    private var month = 0
    private var year = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-creates (rotation, process restore) has lost its callbacks: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentScenarioTriggerTimerDatePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this listener fires, the fields keep the initial values that are set at the end of
        // this method.
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            this.year = year
            this.month = month
            day = dayOfMonth
        }
        binding.eraseBt.setOnClickListener {
            eraseDate()
            dismiss()
        }
        binding.validateBt.setOnClickListener {
            // For example, a calendar month of 0 for January reaches the caller as 1.
            onDateSelected(day, month + 1, year)
            dismiss()
        }
        // month is kept 0-based like the calendar listener; validation adds 1
        Calendar.getInstance().run {
            year = this.get(Calendar.YEAR)
            month = this.get(Calendar.MONTH)
            day = this.get(Calendar.DAY_OF_MONTH)
        }
    }
}
