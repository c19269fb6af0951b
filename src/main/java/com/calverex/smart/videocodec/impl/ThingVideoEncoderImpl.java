/*
 * Wraps a native video encoder: the constructor asks ThingVideoEncoderJni to create an encoder for
 * the codec id and listener and keeps the returned handle, which initialize, encode and destroy
 * pass back on each native call. A handle of zero means no native encoder exists, so each of those
 * methods returns the NoInitialized error code without calling native code. destroy sets the
 * handle back to zero, so any call after it also gets NoInitialized.
 */
package com.calverex.smart.videocodec.impl;

import com.calverex.smart.videocodec.api.ThingVideoCodecConstants;
import com.calverex.smart.videocodec.api.ThingVideoEncoderInterface;
import com.calverex.smart.videocodec.api.ThingVideoEncoderListener;
import com.calverex.smart.videocodec.jni.ThingVideoEncoderJni;

public class ThingVideoEncoderImpl implements ThingVideoEncoderInterface {

    ThingVideoCodecConstants.THING_VIDEO_CODEC_ID codec;
    /**
     * Holds whatever create returned; if create returns 0, every method reports NoInitialized from
     * the start.
     */
    private long nativeHandle = 0L;


    public ThingVideoEncoderImpl(ThingVideoCodecConstants.THING_VIDEO_CODEC_ID codecTyepId, ThingVideoEncoderListener listener) {

        this.nativeHandle = ThingVideoEncoderJni.create(codecTyepId.value(), listener);
    }

    @Override
    public int initialize(int pixelWidth, int pixelHeight, int fps) {

        if (this.nativeHandle != 0) {

            return ThingVideoEncoderJni.initialize(this.nativeHandle, pixelWidth, pixelHeight, fps);
        }

        return ThingVideoCodecConstants.ThingVideoCodecErrCode.kThingVideoCodecErrCode_NoInitialized.value();
    }

    @Override
    public int encode(byte[] data, int pixelWidth, int pixelHeight, ThingVideoCodecConstants.THING_PIXEL_FORMAT pixelFormat, long millisecond) {

        if (this.nativeHandle != 0) {

            // The handle is checked first, so an encoder with no handle reports NoInitialized even
            // for a wrong format; with a handle, only YUV420P frames reach native code and any
            // other format gets PixelFormat_Unsupported.
            if (pixelFormat != ThingVideoCodecConstants.THING_PIXEL_FORMAT.THING_PIXEL_YUV420P) {

                return ThingVideoCodecConstants.ThingVideoCodecErrCode.kThingVideoCodecErrCode_PixelFormat_Unsupported.value();
            }

            return ThingVideoEncoderJni.encode(this.nativeHandle, data, pixelWidth, pixelHeight, pixelFormat.value(), millisecond);
        }

        return ThingVideoCodecConstants.ThingVideoCodecErrCode.kThingVideoCodecErrCode_NoInitialized.value();
    }


    @Override
    public int destroy() {


        if (this.nativeHandle != 0) {

            ThingVideoEncoderJni.destroy(this.nativeHandle);
            // Zeroing the handle makes a second destroy, or a later encode, return NoInitialized
            // instead of passing the old handle to native code again.
            nativeHandle = 0;
            return 0;
        }
        return ThingVideoCodecConstants.ThingVideoCodecErrCode.kThingVideoCodecErrCode_NoInitialized.value();

    }


}
