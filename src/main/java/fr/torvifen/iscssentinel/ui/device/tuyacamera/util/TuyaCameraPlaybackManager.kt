package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

/**
 * Both ends are inclusive, so a timestamp equal to endTimeInMillisecond counts as inside.
 */
fun TimePieceBean.contain(timestampMillis: Long) = timestampMillis in startTimeInMillisecond..endTimeInMillisecond
