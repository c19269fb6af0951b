/*
 * Loads the manuals of one product type at a time through the use case and publishes them sorted
 * by name, along with a loading flag and a search event. Each getProducts call cancels the
 * previous request, so only the latest type's result reaches products. The last requested type is
 * kept so that searchClick can report it.
 */
package fr.torvifen.iscssentinel.ui.manuals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.manuals.ManualsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ManualsActivityViewModel
 *
 * @param useCase ManualsUseCase
 */
class ManualsActivityViewModel(
    private val useCase: ManualsUseCase
) : BaseViewModel() {

    // Products
    private val _products = MutableLiveData<List<ProductManual>>(listOf())
    val products: LiveData<List<ProductManual>>
        get() = _products

    // Search click
    private val _onSearchClick = SingleLiveEvent<ProductType>()
    val onSearchClick: LiveData<ProductType>
        get() = _onSearchClick

    // Type
    private var productType = ProductType.CAMERA

    // Running products request
    private var productsJob: Job? = null

    /**
     * Fetch products
     *
     * @param productType products type
     */
    fun getProducts(productType: ProductType) {
        // Stored before the request, so a search started while loading already uses the new type.
        this.productType = productType
        setLoading(true)
        // Clears the old list at once, so items of the previous type are not shown while loading.
        _products.value = listOf()
        // Cancelling the earlier job keeps a slower, stale response from overwriting the new
        // type's list.
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            val result = useCase.getProducts(productType)
            // A job cancelled while the use case ran stops here and leaves the loading flag to the
            // newer job.
            if (!isActive) return@launch
            if (result is Success<List<ProductManual>>) {
                _products.value = result.data.sortedBy { product ->
                    product.name
                }
            }
            // On failure the list stays empty and the error is passed to the base class.
            if (result is Failure) {
                handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    /**
     * search click
     */
    fun searchClick() {
        // Emits the type last passed to getProducts, which is CAMERA until another tab is
        // selected.
        _onSearchClick.value = productType
    }

}
