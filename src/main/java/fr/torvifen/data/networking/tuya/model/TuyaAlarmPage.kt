package fr.torvifen.data.networking.tuya.model

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean

/**
 * Modèle (Model) des réponses nécessaires pour lire l’historique des messages/alarmes
 */
data class TuyaAlarmPage(
    val datas: List<CameraMessageBean>,
    val pageNo: Int,
    val totalCount: Int
)
