// Stand-in for the device-cloud SDK (not served by any registry): parameters of a wired gateway pairing run (timeout in seconds).
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

public class ThingGwActivatorBuilder {
    public String token;
    public Context context;
    public long timeOut;
    public HgwBean hgwBean;
    public IThingSmartActivatorListener listener;

    public ThingGwActivatorBuilder setContext(Context v) { context = v; return this; }

    public ThingGwActivatorBuilder setTimeOut(long v) { timeOut = v; return this; }

    public ThingGwActivatorBuilder setToken(String v) { token = v; return this; }

    public ThingGwActivatorBuilder setHgwBean(HgwBean v) { hgwBean = v; return this; }

    public ThingGwActivatorBuilder setListener(IThingSmartActivatorListener v) { listener = v; return this; }
}
