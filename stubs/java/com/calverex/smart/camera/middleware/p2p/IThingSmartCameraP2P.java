// Stand-in for the device-cloud SDK (not served by any registry): a camera session (live view, talk, local capture, SD-card playback).
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public interface IThingSmartCameraP2P<V> {
    void connect(String devId, int mode, OperationDelegateCallBack callBack);

    void connect(String devId, OperationDelegateCallBack callBack);

    boolean isConnecting();

    void disconnect(OperationDelegateCallBack callBack);

    void destroyP2P();

    void registerP2PCameraListener(AbsP2pCameraListener listener);

    void removeOnP2PCameraListener(AbsP2pCameraListener listener);

    void generateCameraView(V view);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void startPreview(OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void getVideoClarity(OperationDelegateCallBack callBack);

    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void setMute(int mute, OperationDelegateCallBack callBack);

    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    void sendAudioTalkData(byte[] data, int length);

    void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void snapshot(String folder, Context context, OperationDelegateCallBack callBack);

    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack);

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void stopPlayBack(OperationDelegateCallBack callBack);
}
