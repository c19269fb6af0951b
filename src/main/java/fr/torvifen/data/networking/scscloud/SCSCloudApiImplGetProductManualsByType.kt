/*
 * Fetches the product manuals for a ProductType from scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudProductManual
import fr.torvifen.domain.model.ProductType

/**
 * Only productType.id reaches the service call, not the whole type.
 */
internal suspend fun SCSCloudApiImpl.getProductManualsByType(productType: ProductType): List<SCSCloudProductManual> =
    scsCloudService.getProductManualByType(productType.id)
