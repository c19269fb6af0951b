/*
 * Supplies the pairing-mode list screen with the product provided by TuyaPairingModeListUseCase.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import androidx.lifecycle.LiveData
import fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist.TuyaPairingModeListUseCase
import fr.torvifen.domain.model.Product
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class TuyaPairingTypeListActivityViewModel(
    private val tuyaPairingModeListUseCase: TuyaPairingModeListUseCase
) : BaseViewModel() {
    /**
     * The custom getter calls getProduct on every read instead of caching one LiveData.
     */
    val product: LiveData<Product>
        get() = tuyaPairingModeListUseCase.getProduct()
}
