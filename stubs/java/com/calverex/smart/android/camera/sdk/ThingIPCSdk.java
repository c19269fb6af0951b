// Stand-in for the device-cloud SDK (not served by any registry): camera SDK entry.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.home.sdk.StandInCamera;

public final class ThingIPCSdk {
    private ThingIPCSdk() {}

    public static StandInCamera getCameraInstance() { return new StandInCamera(); }

    public static StandInCamera getDoorbell() { return new StandInCamera(); }

    public static StandInCamera getMessage() { return new StandInCamera(); }
}
