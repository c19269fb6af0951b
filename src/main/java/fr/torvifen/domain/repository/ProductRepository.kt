/*
 * Product access contract: device checks and manual lookups are suspend calls wrapped in Result,
 * while getProduct offers the product as LiveData to observe.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result

interface ProductRepository {

    suspend fun checkDeviceId(deviceId: String): Result<Product>

    fun getProduct(): LiveData<Product>

    /**
     * Lists manuals for one product type.
     */
    suspend fun getProductManualsByType(productType: ProductType): Result<List<ProductManual>>

    suspend fun searchProductManuals(productType: ProductType, query: String): Result<List<ProductManual>>
}
