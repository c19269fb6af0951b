/*
 * Shows a calendar in a bottom sheet, opened on the given date, that the user cannot cancel by
 * tapping outside or pressing back. The first day the user picks is sent to the host activity
 * through ISelectedDate, and the sheet then closes. The date is saved as epoch milliseconds under
 * "date" and read back when the view is recreated.
 */
package fr.torvifen.iscssentinel.ui.utils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torvifen.iscssentinel.databinding.BottomSheetCalendarBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import java.util.Date

class CalendarBottomSheetFragment(var date:Date = Date()) : BottomSheetDialogFragment(), Loading {

    private var _binding: BottomSheetCalendarBinding? = null
    private val binding get() = _binding!!

    private lateinit var mCallback: ISelectedDate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mCallback = activity as ISelectedDate
        } catch (e: ClassCastException)  {
            // l'activite n'implemente pas ISelectedDate
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetCalendarBinding.inflate(inflater, container, false)
        // The bundle is null on a first show, so date keeps its constructor value. After
        // recreation, the saved milliseconds replace it.
        savedInstanceState?.let { date = Date(it.getLong("date", date.time)) }
        binding.calendar.date = date.time
        this.isCancelable = false
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the date field, which changes only through the constructor or a restore, not
        // through taps on the calendar.
        outState.putLong("date", date.time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBt.setOnClickListener { dismiss() }
        // The month comes from the calendar widget as zero-based, so January is 0.
        binding.calendar.setOnDateChangeListener{ _, year, month, dayOfMonth ->
            mCallback.onSelectedDate(year, month, dayOfMonth)
            dismiss() //on ferme
        }
    }

}
