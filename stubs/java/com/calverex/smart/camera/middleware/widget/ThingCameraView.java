// Stand-in for the device-cloud SDK (not served by any registry): the camera video view (a plain view that holds the render surface).
package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;

/**
 * createVideoView swaps in a blank child View, tagged with the device id, that shows no video
 * where the SDK view renders the stream; the stored direction callback is never called.
 */
public class ThingCameraView extends FrameLayout {
    private AbsVideoViewCallback viewCallback;
    private OnRenderDirectionCallback directionCallback;
    private View surface;
    private boolean resumed;

    public ThingCameraView(Context context) { super(context); }

    public ThingCameraView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ThingCameraView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setViewCallback(AbsVideoViewCallback callback) { viewCallback = callback; }

    public void createVideoView(String devId) {
        if (surface != null) removeView(surface);
        surface = new View(getContext());
        surface.setTag(devId);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewCallback != null) viewCallback.onCreated(surface);
    }

    public Object createdView() { return surface; }

    public void setOnRenderDirectionCallback(OnRenderDirectionCallback callback) { directionCallback = callback; }

    public void onResume() { resumed = true; }

    public void onPause() { resumed = false; }
}
