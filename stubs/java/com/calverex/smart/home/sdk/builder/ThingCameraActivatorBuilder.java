// Stand-in for the device-cloud SDK (not served by any registry): parameters of a camera pairing run by QR code (timeout in seconds).
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

public class ThingCameraActivatorBuilder {
    public String ssid, password, token;
    public Context context;
    public long timeOut;
    public IThingSmartCameraActivatorListener listener;

    public ThingCameraActivatorBuilder setSsid(String v) { ssid = v; return this; }

    public ThingCameraActivatorBuilder setPassword(String v) { password = v; return this; }

    public ThingCameraActivatorBuilder setContext(Context v) { context = v; return this; }

    public ThingCameraActivatorBuilder setTimeOut(long v) { timeOut = v; return this; }

    public ThingCameraActivatorBuilder setToken(String v) { token = v; return this; }

    public ThingCameraActivatorBuilder setListener(IThingSmartCameraActivatorListener v) { listener = v; return this; }
}
