package fr.torvifen.iscssentinel.ui.scene.model.extensions

/**
 * A simple class that holds timer trigger conditions
 * @property time : string indicating time conditions
 * @property loops : string indicating week loops condition
 * @property date : string indicating date condition
 */
data class TimerConditionValues(
    var time: String?,
    var loops: String?,
    var date: String?
)
