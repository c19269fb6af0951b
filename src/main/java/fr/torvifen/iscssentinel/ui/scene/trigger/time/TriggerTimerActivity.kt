/*
 * Lets the user pick a time plus either repeat days or one date, and returns the resulting scene
 * condition to the caller. The view model holds the chosen days, date and form validity as
 * LiveData, and the observers here turn them into labels and button states. Picking days greys out
 * the date button, and picking a date greys out the repeat button, until the form is erased. An
 * existing condition in the intent prefills the form and is sent back beside the new one.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.time

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTimerConditionTriggerBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.scene.model.extensions.SceneConditionUtils
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getTimerConditionValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class TriggerTimerActivity : BaseActivity() {
    companion object {
        /**
         * Passing a condition opens the screen in edit mode; onCreate reads the same extra key
         * back, and validate echoes it in the result.
         */
        fun getIntent(context: Context, sceneConditionToEdit: SceneCondition? = null): Intent {
            return Intent(context, TriggerTimerActivity::class.java).apply {
                putExtra("sceneConditionToEdit", sceneConditionToEdit)
            }
        }
    }

    private val viewModel by viewModel<TriggerTimerActivityViewModel>()

    private lateinit var binding: ActivityTimerConditionTriggerBinding
    private var sceneConditionToEdit: SceneCondition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTimerConditionTriggerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        binding.start.setIs24HourView(true)

        binding.btRepeat.setOnClickListener { showDayPickerDialog() }
        binding.btDate.setOnClickListener { showDatePickerDialog() }
        binding.eraseBt.setOnClickListener { eraseData() }
        binding.validateBt.setOnClickListener { validate() }

        setupSubscribers()

        // isFormValid is null only in a fresh view model, so the intent is parsed into the form
        // once; after a recreation the LiveData already holds the user's choices, and only the
        // edited condition is restored.
        if (viewModel.isFormValid.value == null) {
            loadSceneToEdit()
        } else {
            sceneConditionToEdit = intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)
        }
    }

    private fun setupSubscribers() {
        // An all-zero mask counts as no days chosen and leaves the date button usable.
        viewModel.weekValue.observe(this) { value ->
            if (value != null && value != "0000000") setSelectedDays()
        }
        viewModel.dateValue.observe(this) { value ->
            if (value != null) setSelectedDate()
        }
        // Erase and validate stay disabled until days or a date are set, and again after
        // eraseData.
        viewModel.isFormValid.observe(this) {
            binding.eraseBt.isEnabled = it
            binding.validateBt.isEnabled = it
        }
    }

    private fun loadSceneToEdit() {
        sceneConditionToEdit = intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)
        sceneConditionToEdit?.let {
            val timerConfig = it.getTimerConditionValues()
            val time = timerConfig.time
            val repeat = timerConfig.loops
            val date = timerConfig.date

            if (time != null) {
                // Time is expected as hour and minutes around a colon, e.g. "07:30" gives hour 7
                // and minute 30.
                val hour = Integer.parseInt(time.substringBefore(":"))
                val minutes = Integer.parseInt(time.substringAfter(":"))
                binding.start.hour = hour
                binding.start.minute = minutes
            }
            // Going through the view model rather than the views lets the observers apply the
            // locking and validity just as a dialog pick would.
            if (repeat != null) viewModel.setSelectedDays(repeat)
            if (date != null) {
                val dateTriple = SceneConditionUtils.timerConditionFormatDate(date)
                viewModel.setSelectedDate(dateTriple.first, dateTriple.second, dateTriple.third)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The dialog starts from the current mask; its first callback clears the form and its second
     * stores the picked days.
     */
    private fun showDayPickerDialog() = ScenarioTriggerTimerDayPickerFragment(
        viewModel.weekValue.value,
        { eraseData() },
        { days -> viewModel.setSelectedDays(days) })
        .show(supportFragmentManager, "ScenarioTriggerTimerDayPickerFragment")

    private fun showDatePickerDialog() = ScenarioTriggerTimerDatePickerFragment(
        { eraseData() },
        { day, month, year -> viewModel.setSelectedDate(day, month, year) })
        .show(supportFragmentManager, "ScenarioTriggerTimerDatePickerFragment")

    private fun setSelectedDays() {
        binding.repetitionDayTextview.text =
            SceneConditionUtils.getSelectedDaysFormatted(this@TriggerTimerActivity, viewModel.weekValue.value)
        binding.btDate.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(this@TriggerTimerActivity, R.color.scs_gray))
        }
    }

    private fun setSelectedDate() {
        binding.dateTextview.text = viewModel.dateValue.value
        binding.btRepeat.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(this@TriggerTimerActivity, R.color.scs_gray))
        }
    }

    /**
     * Resets view model state, then clears the labels and re-enables both buttons here, since the
     * observers ignore null values.
     */
    private fun eraseData() {
        viewModel.eraseData()
        binding.repetitionDayTextview.text = ""
        binding.dateTextview.text = ""
        binding.btDate.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(this@TriggerTimerActivity, android.R.color.black))
        }
        binding.btRepeat.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(this@TriggerTimerActivity, android.R.color.black))
        }
    }

    private fun validate() {
        val time = getSelectedTime()
        // With no days chosen the all-zero mask is sent, and the date is whatever setSelectedDate
        // last stored, or empty after an erase or if none was picked.
        val repeat = viewModel.weekValue.value ?: "0000000"
        val date = viewModel.getSelectedFormatedDate()
        val resultIntent = Intent()
        resultIntent.putExtra("result", viewModel.createSceneCondition(repeat, time, date))
        sceneConditionToEdit?.let { resultIntent.putExtra("sceneConditionToEdit", sceneConditionToEdit) }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Locale.US keeps ASCII digits; hour 9 and minute 5 give "09:05".
     */
    private fun getSelectedTime() =
        String.format(Locale.US, "%02d:%02d", binding.start.hour, binding.start.minute)
}
