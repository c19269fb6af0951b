/*
 * Declares the native decoder calls: create returns a long handle, and initialize, decode and
 * destroy take that handle as their first argument.
 */
package com.calverex.smart.videocodec.jni;

import com.calverex.smart.videocodec.api.ThingVideoDecoderListener;

public class ThingVideoDecoderJni {


    public static native long create(int codecId, ThingVideoDecoderListener listener);

    public static native int initialize(long nativeId, int maxWidth, int maxHeight);

    public static native int decode(long nativeId, byte[] frameBytes, int frameLength);

    public static native int destroy(long nativeId);


}
