// Stand-in for the device-cloud SDK (not served by any registry): callback without data.
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
