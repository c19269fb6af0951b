// Stand-in for the device-cloud SDK (not served by any registry): scene service callback.
package com.calverex.smart.scene.api;

public interface IResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
