/*
 * Adapts the voice detector's callbacks to an AudioDetectionListener. Every event is forwarded
 * unchanged except voice data, which is dropped when it is shorter than 200 ms at the manager's
 * sample rate.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener

class StartDetectorVoiceListener(private val audioDetectionListener: AudioDetectManager.AudioDetectionListener) : ThingVoiceDetectorListener {
    override fun onVoiceDetected() {
        audioDetectionListener.onVoiceDetected()
    }

    override fun onErrorHappened(error: Int) {
        // Only the code is forwarded, so errorMessage keeps its default of null.
        audioDetectionListener.onVoiceDetectError(error)
    }

    override fun onVoiceData(
        voice: ByteArray?,
        voiceLength: Int,
        pcmType: Int
    ) {
        val sampleRate = AudioDetectManager.getSampleRate()
        // With a sample rate of 16000 the threshold is 16000 * 200 / 1000 = 3200. A voiceLength of
        // 3199 is dropped, and 3200 is passed on.
        if (voiceLength < (sampleRate * 200) / 1000) {
            L.e("ai_stream_AudioEngine", "onVoiceData：voice length too shot----")
            return
        }
        audioDetectionListener.onVoiceData(voice, voiceLength, pcmType)
    }

    override fun onVoiceEnd() {
        audioDetectionListener.onVoiceEnd()
    }

}
