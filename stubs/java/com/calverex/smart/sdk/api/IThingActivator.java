// Stand-in for the device-cloud SDK (not served by any registry): a pairing run.
package com.calverex.smart.sdk.api;

public interface IThingActivator {
    void start();

    void stop();

    void onDestroy();
}
