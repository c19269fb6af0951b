package fr.torvifen.domain.interaction.pairing.ithink

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.IThinkProduct

/**
 * Supplies the IThink product whose pairing instructions are shown.
 */
interface IThinkSWPairingInstructionsUseCase {
  /**
   * Product currently paired by the user.
   */
  val product : LiveData<IThinkProduct>
}
