/*
 * Wraps SCSCloudApi calls and maps its cloud models to domain models. checkDeviceId also publishes
 * the mapped product through the LiveData returned by getProduct, while the manual queries return
 * results without storing them. Cloud products become TuyaProduct values whose pairing modes go
 * through toTuyaPairingMode and toPairingModeResource, and manuals go through toProductManual.
 */
package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingMode
import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingModeResource
import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingModeType
import fr.torvifen.data.networking.scscloud.model.SCSCloudProduct
import fr.torvifen.data.networking.scscloud.model.SCSCloudProductManual
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.PairingMode
import fr.torvifen.domain.model.PairingModeResource
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

/**
 * Implementation of the [ProductRepository] interface.
 */
class ProductRepositoryImpl(private val scsCloudApi: SCSCloudApi) : ProductRepository {
    private val _product = MutableLiveData<Product>()
    override fun getProduct(): LiveData<Product> = _product

    /**
     * Checks the device ID with the cloud and publishes the matching product.
     */
    override suspend fun checkDeviceId(deviceId: String): Result<Product> {
        // A Success must carry non-null data here; the !! throws NullPointerException otherwise.
        when (val result = scsCloudApi.checkDeviceId(deviceId)) {
            is Success -> {
                val product = result.data!!.toProduct()
                // Setting value requires the main thread, so checkDeviceId must be called from a
                // coroutine running there.
                _product.value = product
                return Success(product)
            }

            else -> {
                // The cast treats every other Result as a Failure; another subtype would throw
                // ClassCastException.
                return result as Failure
            }
        }
    }

    override suspend fun getProductManualsByType(productType: ProductType): Result<List<ProductManual>> {
        when (val result = scsCloudApi.getProductManualsByType(productType)) {
            is Success -> {
                // Null data is treated as no manuals and yields an empty list.
                return Success(result.data.orEmpty().map { it.toProductManual() })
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
                return Success(result.data.orEmpty().map { it.toProductManual() })
            }

            else -> {
                return result as Failure
            }
        }
    }
}

/**
 * Every branch of toTuyaPairingMode builds a TuyaPairingMode subtype, so the cast on each mode
 * succeeds.
 */
fun SCSCloudProduct.toProduct(): Product = TuyaProduct(productId, name,
    pairingModes.map { it.toTuyaPairingMode() as TuyaPairingMode },
    type)

private fun SCSCloudPairingMode.toTuyaPairingMode(): PairingMode {
    val resources = resources.map { it.toPairingModeResource() }
    val priority = priority

    // The when has no else branch, so a new SCSCloudPairingModeType constant will not compile
    // until it is mapped here.
    return when (modeType) {
        SCSCloudPairingModeType.TUYA_EZ -> TuyaPairingMode.EZPairing(resources, priority)
        SCSCloudPairingModeType.TUYA_QR -> TuyaPairingMode.QRCode(resources, priority)
        SCSCloudPairingModeType.TUYA_BLE -> TuyaPairingMode.BLEPairing(resources, priority)
        SCSCloudPairingModeType.TUYA_WIRED -> TuyaPairingMode.WiredPairing(resources, priority)
        SCSCloudPairingModeType.TUYA_AP -> TuyaPairingMode.APPairing(resources, priority)
        SCSCloudPairingModeType.TUYA_DEVICE_QR -> TuyaPairingMode.DeviceQRCode(resources, priority)
    }
}

private fun SCSCloudPairingModeResource.toPairingModeResource(): PairingModeResource =
    PairingModeResource(key, pictureUrl)

/**
 * The type is matched by id among ProductType entries; a null picture or manual URL becomes an
 * empty string.
 */
fun SCSCloudProductManual.toProductManual(): ProductManual = ProductManual(
    productId,
    name,
    ProductType.entries.firstOrNull { it.id == type } ?: ProductType.CAMERA, // Unknown types fall back to camera
    pictureUrl ?: "",
    manualUrl ?: ""
                                                                          )
