// Stand-in for the device-cloud SDK (not served by any registry): home member callback.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.MemberBean;

public interface IThingMemberResultCallback {
    void onSuccess(MemberBean bean);

    void onError(String errorCode, String errorMsg);
}
