package fr.torvifen.domain.model

import fr.torvifen.domain.R

// Pairing modes for iThink devices
sealed class IThinkPairingMode: PairingMode() {
    // Sound wave pairing exposes two pictures from its resources: the device picture and
    // the LED display picture
    data class SoundWave(override val resources: List<PairingModeResource>,
                         override val priority: Boolean,
                         override val stringRes: Int = R.string.pairing_mode_ithink_sound_wave,
                         override val pairingModeInt: PairingModeInt = PairingModeInt.DEFAULT): IThinkPairingMode() {
        /**
         * Both URLs are looked up by key on every access rather than stored.
         */
        val pictureUrl get() = getResources(PairingModeResourceKey.PICTURE).pictureUrl
        val LEDPictureUrl get() = getResources(PairingModeResourceKey.LED).pictureUrl
    }
}
