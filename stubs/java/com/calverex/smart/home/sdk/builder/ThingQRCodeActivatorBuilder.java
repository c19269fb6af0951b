// Stand-in for the device-cloud SDK (not served by any registry): parameters of a pairing run by the device's QR code (timeout in seconds).
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

public class ThingQRCodeActivatorBuilder {
    public String uuid;
    public long homeId, timeOut;
    public Context context;
    public IThingSmartActivatorListener listener;

    public ThingQRCodeActivatorBuilder setUuid(String v) { uuid = v; return this; }

    public ThingQRCodeActivatorBuilder setHomeId(long v) { homeId = v; return this; }

    public ThingQRCodeActivatorBuilder setContext(Context v) { context = v; return this; }

    public ThingQRCodeActivatorBuilder setTimeOut(long v) { timeOut = v; return this; }

    public ThingQRCodeActivatorBuilder setListener(IThingSmartActivatorListener v) { listener = v; return this; }
}
