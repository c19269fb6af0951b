/*
 * Shape of a parsed day-record reply: a count plus the recorded time pieces.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

data class RecordInfoBean(val count: Int, val items: List<TimePieceBean>)
