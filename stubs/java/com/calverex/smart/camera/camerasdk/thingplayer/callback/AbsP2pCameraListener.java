// Stand-in for the device-cloud SDK (not served by any registry): listener of a camera session's media.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import java.nio.ByteBuffer;

public class AbsP2pCameraListener {
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {}

    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
            int nFrameRate, int nIsKeyFrame, long timestamp, long nProgress, long nDuration, Object camera) {}
}
