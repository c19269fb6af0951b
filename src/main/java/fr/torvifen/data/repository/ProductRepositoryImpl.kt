package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.ProductRepository

/**
 * Implementation of the [ProductRepository] interface.
 */
class ProductRepositoryImpl(private val scsCloudApi: SCSCloudApi) : ProductRepository {
    /**
     * This stays unset until a device check first succeeds. Later failures leave the last product
     * in place.
     */
    private val _product = MutableLiveData<Product>()
    override val product: LiveData<Product> get() = _product

    /**
     * Checks the device ID with the cloud and publishes the matching product.
     */
    override suspend fun checkDeviceId(deviceId: String): Result<Product> {
        when (val result = scsCloudApi.checkDeviceId(deviceId)) {
            is Success -> {
                val product = result.data.toProduct()
                // LiveData.setValue must run on the main thread, so callers have to resume there.
                _product.value = product
                return Success(product)
            }

            else -> {
                // Any result that is not a Success is cast to Failure, so the error passes through
                // unchanged.
                return result as Failure
            }
        }
    }

    override suspend fun getProductManualsByType(productType: ProductType): Result<List<ProductManual>> {
        when (val result = scsCloudApi.getProductManualsByType(productType)) {
            is Success -> {
                // Manuals are mapped one for one and keep the cloud's order. An empty response
                // gives an empty Success.
                return Success(result.data.map { it.toProductManual() })
            }

            else -> {
                return result as Failure
            }
        }
    }

    override suspend fun searchProductManuals(
        productType: ProductType,
        query: String
    ): Result<List<ProductManual>> {
        when (val result = scsCloudApi.searchProductManual(productType, query)) {
            is Success -> {
                return Success(result.data.map { it.toProductManual() })
            }

            else -> {
                return result as Failure
            }
        }
    }
}
