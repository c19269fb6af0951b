/*
 * Bottom sheet for picking weekdays, sent back as a seven-character string of 0s and 1s that
 * starts with Sunday. An optional incoming string pre-checks its boxes. Every checkbox change
 * rebuilds the string and enables both buttons only while at least one day is checked. Validate
 * hands the string to the caller and erase calls the erase callback, and each then dismisses the
 * sheet. A re-created copy closes itself, because its callbacks exist only as constructor
 * arguments.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.domain.model.WeekDayEnum
import fr.torvifen.iscssentinel.databinding.FragmentScenarioTriggerTimerDayPickerBinding

class ScenarioTriggerTimerDayPickerFragment(
    private val selectedDays: String? = null,
    private val eraseDay: () -> Unit = {},
    private val onDaySelected: (String) -> Unit = {}
) : BottomSheetDialogFragment() {
    private lateinit var _binding: FragmentScenarioTriggerTimerDayPickerBinding
    // This is assigned only when a checkbox changes state, including the changes that
    // loadSelectedDays makes.
    private lateinit var weekValue: String
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-creates (rotation, process restore) has lost its callbacks: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScenarioTriggerTimerDayPickerBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.monday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.tuesday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.wednesday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.thursday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.friday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.saturday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.sunday.setOnCheckedChangeListener { _, _ ->
            onDayCheckChange()
        }
        binding.eraseBt.setOnClickListener {
            eraseDay()
            dismiss()
        }
        binding.validateBt.setOnClickListener {
            onDaySelected(weekValue)
            dismiss()
        }
        // This runs after the listeners are attached. Each box it checks therefore triggers
        // onDayCheckChange, so weekValue and the buttons reflect the incoming days.
        loadSelectedDays()
    }

    private fun loadSelectedDays() {
        // With a null selectedDays, no box is pre-checked.
        selectedDays?.let {
            // Position i of the string is mapped to a day through WeekDayEnum.fromDpValue. Any
            // character other than '1' leaves that box as it is.
            for (i in it.indices) {
                if (it[i] == '1') {
                    when (WeekDayEnum.fromDpValue(i)) {
                        WeekDayEnum.SUNDAY -> binding.sunday.isChecked = true
                        WeekDayEnum.MONDAY -> binding.monday.isChecked = true
                        WeekDayEnum.TUESDAY -> binding.tuesday.isChecked = true
                        WeekDayEnum.WEDNESDAY -> binding.wednesday.isChecked = true
                        WeekDayEnum.THURSDAY -> binding.thursday.isChecked = true
                        WeekDayEnum.FRIDAY -> binding.friday.isChecked = true
                        WeekDayEnum.SATURDAY -> binding.saturday.isChecked = true
                    }
                }
            }
        }
    }

    private fun onDayCheckChange() {
        weekValue = getWeekValuesText()
        binding.eraseBt.isEnabled = isFormValid()
        binding.validateBt.isEnabled = isFormValid()
    }

    // The order runs from Sunday to Saturday. For example, Monday and Friday checked gives
    // 0100010.
    private fun getWeekValuesText(): String {
        // The first toString() makes the + chain a string concatenation rather than an integer
        // addition.
        return (boolToInt(binding.sunday.isChecked).toString()
                + boolToInt(binding.monday.isChecked)
                + boolToInt(binding.tuesday.isChecked)
                + boolToInt(binding.wednesday.isChecked)
                + boolToInt(binding.thursday.isChecked)
                + boolToInt(binding.friday.isChecked)
                + boolToInt(binding.saturday.isChecked))
    }

    // This is true when at least one day is checked. With none checked, both buttons are disabled,
    // so a string of only zeros cannot be validated from this sheet.
    private fun isFormValid(): Boolean {
        return binding.monday.isChecked || binding.tuesday.isChecked
                || binding.wednesday.isChecked
                || binding.thursday.isChecked
                || binding.friday.isChecked
                || binding.saturday.isChecked
                || binding.sunday.isChecked
    }

    private fun boolToInt(bool: Boolean) = if (bool) 1 else 0
}
