/*
 * Two stream resolutions, each holding the string resource id of its label; toTuyaResolution turns
 * them into the camera's integer codes.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

import androidx.annotation.StringRes
import fr.torvifen.iscssentinel.R

enum class TuyaCameraResolution(@StringRes val textResId: Int) {
    HD(R.string.itk_media_live_bitrate_hd), SD(R.string.itk_media_live_bitrate_sd);
}
