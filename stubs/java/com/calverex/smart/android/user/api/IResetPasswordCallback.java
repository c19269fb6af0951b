// Stand-in for the device-cloud SDK (not served by any registry): ResetPasswordCallback callback.
package com.calverex.smart.android.user.api;

public interface IResetPasswordCallback {
    void onSuccess();

    void onError(String code, String error);
}
