/*
 * Lists the network choices offered during QR pairing, each with the string resource that labels
 * it.
 */
package fr.torvifen.domain.model

import androidx.annotation.StringRes
import fr.torvifen.domain.R

enum class ConnectivityChoiceEnum(@StringRes val stringRes: Int) {
    WIFI(R.string.tuya_device_qr_pairing_connectivity_choice_wifi),
    ETHERNET(R.string.tuya_device_qr_pairing_connectivity_choice_ethernet);
}
