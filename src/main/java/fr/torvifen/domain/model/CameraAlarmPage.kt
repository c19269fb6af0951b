/*
 * Holds one page of camera alarms with its page number and total count.
 */
package fr.torvifen.domain.model

data class CameraAlarmPage(val data: List<CameraAlarm>, val pageNo: Int, val totalCount: Int)
