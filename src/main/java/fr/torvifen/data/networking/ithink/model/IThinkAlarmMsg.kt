/*
 * Holds one alarm record with its camera; the read and download flags are mutable integers.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkAlarmMsg(
    val alarmID: String,
    val alarmTime: String,
    var isRead: Int,
    var isDownload: Int,
    val devInfo: IThinkCamera
)
