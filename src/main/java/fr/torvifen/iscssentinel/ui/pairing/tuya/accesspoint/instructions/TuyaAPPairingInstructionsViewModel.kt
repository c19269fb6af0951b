package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingUseCase
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

import kotlinx.coroutines.launch

/**
 *  ViewModel for the pairing instructions
 *
 * @param pairingInfo Information about the pairing, containing the product reference
 * @param tuyaAPPairingInstructionsUseCase Contract of a use case which gets the product
 * @param tuyaAPPairingUseCase Contract of a use case which gets a pairing token
 */
class TuyaAPPairingInstructionsViewModel(
    pairingInfo: PairingInfo,
    tuyaAPPairingInstructionsUseCase: TuyaAPPairingInstructionsUseCase,
    tuyaAPPairingUseCase: TuyaAPPairingUseCase
) : BaseViewModel() {

    /**
     * The Pairing mode picture
     */
    private val pairingModePictureUrl: LiveData<String>

    /**
     * The Pairing mode LED picture
     */
    private val pairingModeLEDPictureUrl: LiveData<String>

    /**
     * The first line of the instruction
     */
    private val instructionLine1: LiveData<Int>

    /**
     * The second line of the instruction
     */
    private val instructionLine2: LiveData<Int>

    /**
     * The pairing token
     */
    lateinit var mPairingToken: String

    /**
     * Gets the Pairing mode picture
     *
     * @return Live data which provides the URL of the picture
     */
    fun getPairingModePictureUrl(): LiveData<String> = pairingModePictureUrl

    /**
     * Gets the Pairing mode LED picture
     *
     * @return Live data which provides the URL of the LED picture
     */
    fun getPairingModeLEDPictureUrl(): LiveData<String> = pairingModeLEDPictureUrl

    /**
     * Gets the first line of the instruction
     *
     * @return Live data which provides the resource of the first line of the instruction
     */
    fun getInstructionLine1(): LiveData<Int> = instructionLine1

    /**
     * Gets the second line of the instruction
     *
     * @return Live data which provides the resource of the second line of the instruction
     */
    fun getInstructionLine2(): LiveData<Int> = instructionLine2

    /**
     * Gets the pairing token
     *
     * @return The pairing token
     */
    fun getPairingToken(): String = mPairingToken

    init {
        // The same product source feeds both picture URLs; each map runs only while its result is
        // observed.
        pairingModePictureUrl = tuyaAPPairingInstructionsUseCase.getProduct().map { product: TuyaProduct ->
            val pairingMode = (product.pairingModes.find { it is TuyaPairingMode.APPairing }
                    as TuyaPairingMode.APPairing?)?.getPictureUrl()
            // Null when the product has no APPairing mode or that mode has no picture, so the view
            // gets an empty string.
            pairingMode.orEmpty()
        }
        pairingModeLEDPictureUrl = tuyaAPPairingInstructionsUseCase.getProduct().map { product: TuyaProduct ->
            val pairingMode = (product.pairingModes.find { it is TuyaPairingMode.APPairing }
                    as TuyaPairingMode.APPairing?)?.getLEDPictureUrl()
            pairingMode.orEmpty()
        }
        // Both instruction lines are fixed from the product reference at construction and never
        // change.
        instructionLine1 =
            MutableLiveData(pairingInfo.productReference.aPInstructionLine1StringResource)

        instructionLine2 =
            MutableLiveData(pairingInfo.productReference.aPInstructionLine2StringResource)

        // Loading is shown before the token request and cleared once it ends, whatever the result.
        setLoading(true)
        viewModelScope.launch {
            val tuyaPairingTokenResult = tuyaAPPairingUseCase.getAPPairingToken()
            // On any other result the token stays unset, and reading mPairingToken or
            // getPairingToken throws UninitializedPropertyAccessException.
            if (tuyaPairingTokenResult is Success) {
                mPairingToken = tuyaPairingTokenResult.data
            }
            setLoading(false)
        }
    }
}
