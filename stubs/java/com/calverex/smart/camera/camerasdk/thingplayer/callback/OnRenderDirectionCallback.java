// Stand-in for the device-cloud SDK (not served by any registry): swipe directions on the video view.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

public abstract class OnRenderDirectionCallback {
    public void onLeft() {}

    public void onRight() {}

    public void onUp() {}

    public void onDown() {}

    public void onCancel() {}
}
