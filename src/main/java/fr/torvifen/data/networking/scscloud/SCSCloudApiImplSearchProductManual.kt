/*
 * Searches product manuals through scsCloudService, sending only the product type's id together
 * with the search text.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudProductManual
import fr.torvifen.domain.model.ProductType

suspend fun SCSCloudApiImpl.searchProductManual(productType: ProductType, search: String): List<SCSCloudProductManual> =
    scsCloudService.searchProductManual(productType.id, search)
