package fr.torvifen.data.networking.tuya.model

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.domain.model.CameraAlarm

// ══════════════════════════════════════════════════════════════════════════
// Extensions de conversion : Tuya SDK → Domain (CameraAlarm)
// ══════════════════════════════════════════════════════════════════════════

/** Convertit l'horodatage Tuya (secondes) en millisecondes pour le domaine. */
private fun CameraMessageBean.getTimeMillis(): Long = time * 1000

/**
 * Convertit un [CameraMessageBean] de l'API Tuya en modèle du domaine [CameraAlarm].
 */
fun CameraMessageBean.toCameraAlarm(): CameraAlarm {
    // A null attachPics becomes an empty thumbnailUrl, and isRead is always false. The timestamp
    // goes from seconds to milliseconds, e.g. 1_700_000_000 → 1_700_000_000_000.
    return CameraAlarm(
        id = id,
        timestamp = getTimeMillis(),
        thumbnailUrl = attachPics ?: "",
        isRead = false
    )
}
