// Stand-in for the device-cloud SDK (not served by any registry): SDK initialisation; keeps the Application.
package com.calverex.smart.sdk;

import android.app.Application;

public final class ThingSdk {
    private static Application application;
    private static boolean debugMode;

    private ThingSdk() {}

    public static void init(Application app) { application = app; }

    public static void setDebugMode(boolean debug) { debugMode = debug; }
}
