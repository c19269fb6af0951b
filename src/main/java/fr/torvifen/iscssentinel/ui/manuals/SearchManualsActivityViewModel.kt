/*
 * Holds the search state for one product type: the current manuals, whether the clear button
 * shows, and a no-data flag derived from the loading state and the list. search empties the list,
 * queries the use case in viewModelScope and then publishes the results or passes the error on.
 * The text flow only resets the list when the field turns blank.
 */
package fr.torvifen.iscssentinel.ui.manuals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.manuals.SearchManualsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.bindFlow
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchManualsActivityViewModel(
    private val productType: ProductType,
    private val useCase: SearchManualsUseCase
) : BaseViewModel() {

    private val _showClearSearchTv = MutableLiveData(false)
    private val _manuals = MutableLiveData<List<ProductManual>>(emptyList())
    /**
     * Must stay below _manuals: manuals.map runs here and reads _manuals through the getter.
     * isLoading must always hold a non-null value for the !! reads.
     */
    private val _showNoData = MediatorLiveData<Boolean>().apply {
        addSource(isLoading) {
            // Both sources recompute the same rule from current values: no-data is true only when
            // not loading and the list is empty. For example, loading false with an empty list
            // gives true, and loading true gives false.
            value = !isLoading.value!! && manuals.value!!.isEmpty()
        }
        // The mapped source emits on every manuals change, so the flag follows each list update.
        addSource(manuals.map { it.isEmpty() }) {
            value = !isLoading.value!! && manuals.value!!.isEmpty()
        }
        // initial state, no manual, no loading
        value = true
    }


    val showClearSearchTv: LiveData<Boolean>
        get() = _showClearSearchTv

    val manuals: LiveData<List<ProductManual>>
        get() = _manuals

    val showNoData: LiveData<Boolean>
        get() = _showNoData

    fun bindSearchTvTextChange(textChange: Flow<CharSequence>) {
        bindFlow(
            textChange,
            scope = viewModelScope,
            collector = {
                _showClearSearchTv.value = it.isNotEmpty()
                if (it.isEmpty()) {
                    // Clearing the field drops stale results without starting a search.
                    _manuals.value = emptyList()
                }
            }
        )
    }

    fun search(query: String) {
        setLoading(true)
        // The list is emptied before the call so that old results disappear while the query runs.
        _manuals.value = emptyList()
        viewModelScope.launch {
            when (val result = useCase.searchProductManuals(productType, query)) {
                is Success -> _manuals.value = result.data
                is Failure -> handleApiError(result.error)
            }
            // Runs after success and failure alike.
            setLoading(false)
        }

    }

}
