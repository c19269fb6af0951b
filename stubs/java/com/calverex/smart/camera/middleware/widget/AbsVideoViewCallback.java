// Stand-in for the device-cloud SDK (not served by any registry): video view creation callback.
package com.calverex.smart.camera.middleware.widget;

public abstract class AbsVideoViewCallback {
    public void onCreated(Object view) {}
}
