/*
 * Edits one camera schedule with start and end time pickers, seven weekday checkboxes, and
 * validate and erase buttons. onCreate reads the device, schedule type, task name and creation
 * flag from the launching intent before anything touches the view model, because the lazily built
 * Koin view model receives exactly those four values. Input flows one way into the view model
 * (time changes, day toggles, button taps). The view model pushes state back through LiveData: the
 * current schedule repaints the form, and a successful save returns RESULT_OK to the caller.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.WeekDayEnum
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraScheduleBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements Loading so the isLoading observer can hand the fragment manager to setLoading.
 */
class TuyaCameraScheduleActivity :  BaseActivity(), Loading {

    /**
     * Inflated in onCreate; every helper below reads it, so none may run before onCreate assigns
     * it.
     */
    private lateinit var binding: ActivityTuyaCameraScheduleBinding

    /**
     * Lazy: the first access reads the four lateinit fields below and throws if they are not yet
     * set. In onCreate the first real access is the isLoading observer, after all four are
     * assigned; the click and change lambdas only reach it when fired.
     */
    private val viewModel: TuyaCameraScheduleViewModel by viewModel{
        parametersOf(
            deviceInfo,
            scheduleType,
            taskName,
            forCreation
        )
    }
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var scheduleType: CameraScheduleType
    private lateinit var taskName: String
    /**
     * The default true is also the fallback when the intent carries no FOR_CREATION_KEY extra.
     */
    private var forCreation: Boolean = true

    companion object {

        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
        private const val SCHEDULE_TYPE_KEY = "SCHEDULE_TYPE_KEY"
        private const val TASK_NAME_KEY = "TASK_NAME_KEY"
        private const val FOR_CREATION_KEY = "FOR_CREATION_KEY"

        /**
         * The only way to build a valid launch intent, since onCreate force-unwraps the device and
         * schedule type extras. The caller should expect RESULT_OK after a save and
         * RESULT_CANCELED after back.
         */
        fun getIntent(
                context: Context,
                deviceInfo: DeviceInfo,
                scheduleType: CameraScheduleType,
                taskName: String,
                forCreation: Boolean
        ):Intent {
            val intent = Intent(context, TuyaCameraScheduleActivity::class.java)
            intent.putExtra(DEVICE_INFO_KEY, deviceInfo)
            intent.putExtra(SCHEDULE_TYPE_KEY, scheduleType)
            intent.putExtra(TASK_NAME_KEY, taskName)
            intent.putExtra(FOR_CREATION_KEY, forCreation)
            return intent
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraScheduleBinding.inflate(layoutInflater)
        // From API 33 the typed overload is used; on older versions the deprecated one is used,
        // hence the suppression above. The !! crashes if the extra is missing.
        deviceInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
        } else {
            intent.getParcelableExtra<DeviceInfo>(DEVICE_INFO_KEY)!!
        }
        scheduleType = intent.getSerializable(SCHEDULE_TYPE_KEY, CameraScheduleType::class.java)!!
        // A missing task name becomes an empty string rather than failing.
        taskName = intent.getStringExtra(TASK_NAME_KEY) ?: ""
        forCreation = intent.getBooleanExtra(FOR_CREATION_KEY, forCreation)
        // Must precede findViewById for the toolbar, which would otherwise find nothing.
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // 24-hour mode keeps the hours given to setStart and setEnd in the range 0 to 23 without
        // AM/PM handling.
        binding.start.setIs24HourView(true)
        binding.end.setIs24HourView(true)
        setTimePickerListeners()
        setWeekDayClickListeners()
        binding.validateBt.setOnClickListener {
            viewModel.validate()
        }
        binding.eraseBt.setOnClickListener {
            viewModel.erase()
        }
        viewModel.isLoading.observe(this){
            setLoading(supportFragmentManager, it)
        }
        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }
        // Every new schedule repaints checkboxes, pickers and both descriptions from the same
        // object, so they stay consistent.
        viewModel.currentSchedule.observe(this){
            setCheckedDays(it)
            setTimePickerValues(it)
            setTimeSlotDesc(it)
            setEndTimeSlotDesc(it)
        }
        // Both buttons are enabled or disabled together by a single flag.
        viewModel.buttonsAreEnabled.observe(this) {
            binding.eraseBt.isEnabled = it
            binding.validateBt.isEnabled = it
        }
        viewModel.onSaveSucceed.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        addOnBackCallback(this, backCallback)
    }

    /**
     * Produces " (" plus the next-day or same-day label plus ")", chosen by isEndTomorrow; the end
     * time itself sits in the picker.
     */
    private fun setEndTimeSlotDesc(schedule: CameraSchedule) {
        val builder = StringBuilder()
        builder.append(" (")
        if (schedule.isEndTomorrow){
            builder.append(getString(R.string.camera_schedule_settings_next_day))
        }
        else{
            builder.append(getString(R.string.camera_schedule_settings_same_day))
        }
        builder.append(")")
        binding.todayTomorrow.text = builder.toString()
    }


    /**
     * Builds startTime, then " > " coloured with color_primary, then endTime and the same day note
     * as setEndTimeSlotDesc. Only the separator carries the span.
     */
    private fun setTimeSlotDesc(schedule: CameraSchedule) {
        val builder = SpannableStringBuilder()
        builder.append(schedule.startTime)
        val color = ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_primary))
        builder.append(" > ", color, 0)
        builder.append(schedule.endTime)
        builder.append(" (")
        if (schedule.isEndTomorrow){
            builder.append(getString(R.string.camera_schedule_settings_next_day))
        }
        else{
            builder.append(getString(R.string.camera_schedule_settings_same_day))
        }
        builder.append(")")
        binding.timeSlotDesc.text = SpannableString.valueOf(builder)
    }

    /**
     * Each change is forwarded at once, so the view model always holds the picker state.
     */
    private fun setTimePickerListeners() {
        binding.start.setOnTimeChangedListener { _, hour, minute ->
            viewModel.setStart(hour, minute)
        }
        binding.end.setOnTimeChangedListener { _, hour, minute ->
            viewModel.setEnd(hour, minute)
        }
    }

    private fun setWeekDayClickListeners() {
        binding.monday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.MONDAY))
        binding.tuesday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.TUESDAY))
        binding.wednesday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.WEDNESDAY))
        binding.thursday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.THURSDAY))
        binding.friday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.FRIDAY))
        binding.saturday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.SATURDAY))
        binding.sunday.setOnCheckedChangeListener(getOnCheckedChangeListener(WeekDayEnum.SUNDAY))
    }

    /**
     * Each checkbox gets its own listener bound to one WeekDayEnum, so toggling reports that day and
     * its new state.
     */
    private fun getOnCheckedChangeListener(weekDay: WeekDayEnum): (CompoundButton, Boolean) -> Unit {
        return { _, isChecked ->
            viewModel.onDaySelectedChange(weekDay,isChecked)
        }
    }

    /**
     * Setting isChecked fires the day's listener only when the value actually changes, so this
     * calls onDaySelectedChange for each day whose state differs.
     */
    private fun setCheckedDays(schedule: CameraSchedule){
        binding.monday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.MONDAY)
        binding.tuesday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.TUESDAY)
        binding.wednesday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.WEDNESDAY)
        binding.thursday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.THURSDAY)
        binding.friday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.FRIDAY)
        binding.saturday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.SATURDAY)
        binding.sunday.isChecked = schedule.isLoopDayEnable(WeekDayEnum.SUNDAY)
    }

    /**
     * Setting hour or minute can fire the time-changed listeners, which feed the same values back
     * through setStart and setEnd.
     */
    private fun setTimePickerValues(schedule: CameraSchedule){
        binding.start.hour = schedule.startHour
        binding.start.minute = schedule.startMinute
        binding.end.hour = schedule.endHour
        binding.end.minute = schedule.endMinute
    }

    /**
     * The toolbar up arrow goes through the base class's onCustomBackPressed rather than finishing
     * directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                onCustomBackPressed(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * RESULT_CANCELED tells the caller that nothing was saved.
     */
    private fun onBackAction() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Enabled from construction, so while it is registered it handles every system back press.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }
}
