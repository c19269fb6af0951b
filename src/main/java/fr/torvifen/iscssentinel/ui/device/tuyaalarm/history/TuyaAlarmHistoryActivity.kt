/*
 * Shows one device's alarm messages for a single day, with a date header, a delete button and a
 * calendar menu for picking another day. The DeviceInfo extra set by getIntent is read in onCreate
 * before the view model is first used. Today's midnight is loaded, then the selectedDate and
 * messages observers keep the header and list in step with the view model. A pick in the calendar
 * sheet comes back through onSelectedDate and reloads the list.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.history

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmHistoryBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.history.util.AlarmHistoryAdapter
import fr.torvifen.iscssentinel.ui.utils.CalendarBottomSheetFragment
import fr.torvifen.iscssentinel.ui.utils.ISelectedDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TuyaAlarmHistoryActivity : BaseActivity(), ISelectedDate, Loading {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * onCreate needs this extra, because the !! at the end of its read throws at startup when
         * the extra is missing.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo) =
            Intent(context, TuyaAlarmHistoryActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
    }

    private lateinit var binding: ActivityTuyaAlarmHistoryBinding
    private lateinit var deviceInfo: DeviceInfo
    /**
     * The delegate is resolved lazily, so deviceInfo must be assigned in onCreate before the first
     * viewModel access, or the lateinit read throws.
     */
    private val viewModel: TuyaAlarmHistoryViewModel by viewModel { parametersOf(deviceInfo) }
    private val pattern = "dd MMMM yyyy"
    /**
     * The French locale makes month names in the header appear in French.
     */
    private var formatter = SimpleDateFormat(pattern, Locale.FRANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaAlarmHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        // From API 33 the typed getParcelableExtra overload is used, and older versions fall back
        // to the untyped call.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!
        supportActionBar?.title = resources.getString(R.string.bt_my_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //Get alarms for today
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.apply {
            // Today at 00:00:00.000 is loaded first, which also sets selectedDate for the header
            // and the calendar menu.
            viewModel.getMessageForDate(this, deviceInfo.deviceId)
        }

        //Observe date change
        viewModel.selectedDate.observe(this) {
            binding.date.text = formatter.format(it)
        }
        //binding recycler view
        val adapter = viewModel.messages.value?.let { AlarmHistoryAdapter(it) }
        with(binding.historyRecyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@TuyaAlarmHistoryActivity)
        }
        viewModel.messages.observe(this) {
            // Each new list gets a fresh adapter instead of updating the existing one.
            binding.historyRecyclerView.adapter = AlarmHistoryAdapter(it)
        }
        //Delete button listener
        binding.btDeleteHistory.setOnClickListener {
            viewModel.deleteMessageSelectedDate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tuya_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.calendar) {
            // This relies on an earlier getMessageForDate call having set selectedDate, and the
            // sheet opens on that date.
            val currentSelectedDate = viewModel.selectedDate.value!!
            val tag = "calendar"
            CalendarBottomSheetFragment(currentSelectedDate)
                .show(supportFragmentManager, tag)
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The values go straight to Calendar.set, whose month is zero-based (0 is January), with the
     * time set to 00:00:00.
     */
    override fun onSelectedDate(yearSelected: Int, monthOfYear: Int, dayOfMonth: Int) {
        Calendar.getInstance().apply {
            set(yearSelected, monthOfYear, dayOfMonth, 0, 0, 0)
        }.time.apply {
            viewModel.getMessageForDate(this, deviceInfo.deviceId)
        }
    }
}
