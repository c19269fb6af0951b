/*
 * Loads place conditions once, when the view model is created, and keeps only those whose type
 * equals the SUNSETRISE value. The result is exposed as live data. A tapped row is passed back
 * through a separate event stream. Loading is switched on before the request and switched off
 * after either result.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.place

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import fr.torvifen.domain.interaction.scene.TriggerPlaceUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioWeatherPropertyType
import kotlinx.coroutines.launch

class TriggerPlaceActivityViewModel(private val useCase: TriggerPlaceUseCase) : BaseViewModel() {

    private val _conditions = MutableLiveData<List<ConditionListBean>>()
    val conditions get() = _conditions

    private val _clickCondition = SingleLiveEvent<ConditionListBean>()
    val clickCondition get() = _clickCondition

    init {
        getConditionList()
    }

    private fun getConditionList() {
        setLoading(true)
        viewModelScope.launch {
            when (val result = useCase.getPlaceConditionsList()) {
                is Success -> {
                    // Null entries are dropped before filtering, so observers get a list of
                    // non-null beans. If nothing matches, an empty list is still posted.
                    _conditions.value = result.data.filterNotNull().filter {
                        it.type == ScenarioWeatherPropertyType.SUNSETRISE.value
                    }
                }

                is Failure -> handleApiError(result.error)
            }
            // This runs after both branches, so the loading state is also cleared when the request
            // fails.
            setLoading(false)
        }
    }

    fun getConditionInfo(condition: ConditionListBean) {
        _clickCondition.value = condition
    }
}
