// Stand-in for the device-cloud SDK (not served by any registry): parameters of an EZ / AP Wi-Fi pairing run (timeout in seconds).
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder {
    public ActivatorModelEnum model;
    public String ssid, password, token;
    public Context context;
    public long timeOut;
    public IThingSmartActivatorListener listener;

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum v) { model = v; return this; }

    public ActivatorBuilder setSsid(String v) { ssid = v; return this; }

    public ActivatorBuilder setPassword(String v) { password = v; return this; }

    public ActivatorBuilder setContext(Context v) { context = v; return this; }

    public ActivatorBuilder setTimeOut(long v) { timeOut = v; return this; }

    public ActivatorBuilder setToken(String v) { token = v; return this; }

    public ActivatorBuilder setListener(IThingSmartActivatorListener v) { listener = v; return this; }
}
