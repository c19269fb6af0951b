package fr.torvifen.data.repository

import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingMode
import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingModeResource
import fr.torvifen.data.networking.scscloud.model.SCSCloudPairingModeType
import fr.torvifen.data.networking.scscloud.model.SCSCloudProduct
import fr.torvifen.data.networking.scscloud.model.SCSCloudProductManual
import fr.torvifen.domain.model.PairingMode
import fr.torvifen.domain.model.PairingModeResource
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.domain.model.TuyaProduct

/**
 * Every branch of toTuyaPairingMode builds a TuyaPairingMode subtype, so this cast always succeeds
 * even though the declared return type is the wider PairingMode.
 */
fun SCSCloudProduct.toProduct(): Product = TuyaProduct(productId, name,
    pairingModes.map { it.toTuyaPairingMode() as TuyaPairingMode },
    type)

private fun SCSCloudPairingMode.toTuyaPairingMode(): PairingMode {
    val resources = resources.map { it.toPairingModeResource() }
    val priority = priority

    // There is no else branch, so adding a value to SCSCloudPairingModeType stops compilation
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
 * Missing picture or manual URLs become empty strings, so ProductManual always receives non-null
 * values.
 */
fun SCSCloudProductManual.toProductManual(): ProductManual = ProductManual(
    productId,
    name,
    ProductType.entries.firstOrNull { it.id == type } ?: ProductType.CAMERA, // Unknown types fall back to camera
    pictureUrl ?: "",
    manualUrl ?: ""
                                                                          )
