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
    // A null attachPics becomes an empty alarmPicture, and read is always false. The time goes
    // from seconds to milliseconds, e.g. 1_700_000_000 → 1_700_000_000_000.
    return CameraAlarm(
        alarmId = id,
        alarmTime = getTimeMillis(),
        alarmPicture = attachPics ?: "",
        read = false
    )
}
