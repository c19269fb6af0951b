// Stand-in for the device-cloud SDK (not served by any registry): pairing progress listener.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean deviceBean);

    void onStep(String step, Object data);
}
