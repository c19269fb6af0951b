/*
 * Declares the native encoder calls that ThingVideoEncoderImpl makes, in the order create,
 * initialize, encode, destroy, with create's returned handle passed as the first argument to the
 * other three.
 */
package com.calverex.smart.videocodec.jni;

import com.calverex.smart.videocodec.api.ThingVideoEncoderListener;

public class ThingVideoEncoderJni {


    public static native long create(int codecId, ThingVideoEncoderListener listener);

    public static native int initialize(long nativeId, int pixelWidth, int pixelHeight, int fps);

    public static native int encode(long nativeId, byte[] data, int pixelWidth, int pixelHeight, int pixelFormat, long millisecond);

    public static native int destroy(long nativeId);


}
