// Stand-in for the device-cloud SDK (not served by any registry): pairing token callback.
package com.calverex.smart.sdk.api;

public interface IThingActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String errorMessage);
}
