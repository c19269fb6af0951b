// Stand-in for the device-cloud SDK (not served by any registry): callback with data.
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
