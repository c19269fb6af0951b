/*
 * Names the schedule kinds; each prefix starts the task names generated for that kind.
 */
package fr.torvifen.domain.model

enum class CameraScheduleType(val prefix: String) {
    MOTION_DETECTION("MOTION_DETECTION_"),
    SDCARD_RECORD("SDCARD_RECORD_")
}
