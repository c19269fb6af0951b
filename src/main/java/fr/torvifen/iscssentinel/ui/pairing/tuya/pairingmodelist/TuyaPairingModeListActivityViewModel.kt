/*
 * Exposes the use case's product to the pairing mode list screen as LiveData. The getter calls
 * getProduct() on every read and keeps no result, so what each access returns depends on the use
 * case.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import androidx.lifecycle.LiveData
import fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist.TuyaPairingModeListUseCase
import fr.torvifen.domain.model.Product
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class TuyaPairingModeListActivityViewModel(private val tuyaPairingModeListUseCase: TuyaPairingModeListUseCase) : BaseViewModel() {

    val product: LiveData<Product>
        get() {
            return tuyaPairingModeListUseCase.getProduct()
        }
}
