/*
 * Holds the timer form state for TriggerTimerActivity and builds the final SceneCondition. Each
 * setter marks the form valid and eraseData marks it invalid, so validity follows whether days or
 * a date were last set.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.home.sdk.bean.scene.condition.rule.TimerRule
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import java.util.Locale
import java.util.TimeZone

class TriggerTimerActivityViewModel : BaseViewModel() {
    private val _weekValue = MutableLiveData<String>()
    val weekValue: LiveData<String>
        get() {
            return _weekValue
        }

    private val _dateValue = MutableLiveData<String>()
    val dateValue: LiveData<String>
        get() {
            return _dateValue
        }

    private val _isFormValid = MutableLiveData<Boolean>()
    val isFormValid: LiveData<Boolean>
        get() {
            return _isFormValid
        }

    /**
     * Year-month-day form of the picked date that validate passes to the rule; kept outside
     * LiveData.
     */
    private var formatedDateValue: String = ""

    fun setSelectedDays(days: String) {
        _weekValue.value = days
        _isFormValid.value = true
    }

    fun setSelectedDate(day: Int, month: Int, year: Int) {
        // Values under 10 get a leading zero: day 3, month 7, year 2024 give the label
        // "03/07/2024" and the stored form "20240703".
        val dayText = String.format(Locale.ROOT, "%s%d", if (day < 10) "0" else "", day)
        val monthText = String.format(Locale.ROOT, "%s%d", if (month < 10) "0" else "", month)
        val yearText = String.format(Locale.ROOT, "%s%d", if (year < 10) "0" else "", year)
        _dateValue.value = String.format("%s/%s/%s", dayText, monthText, yearText)
        _isFormValid.value = true
        formatedDateValue = yearText + monthText + dayText
    }

    fun getSelectedFormatedDate() = formatedDateValue

    fun eraseData() {
        _weekValue.value = null
        _dateValue.value = null
        formatedDateValue = ""
        _isFormValid.value = false
    }

    fun createSceneCondition(loops: String, time: String, date: String): SceneCondition {
        // The rule is built with the device's default time zone id, and only its expr is copied
        // onto the new condition with fixed timer entity fields.
        val timerRule = TimerRule.newInstance(TimeZone.getDefault().id, loops, time, date)

        return SceneCondition().apply {
            expr = timerRule.expr
            entityId = "timer"
            entitySubIds = "timer"
            entityType = 6
        }
    }
}
