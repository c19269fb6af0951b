// Stand-in for the device-cloud SDK (not served by any registry): a camera pairing run (QR code shown by the phone).
package com.calverex.smart.sdk.api;

public interface IThingCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}
