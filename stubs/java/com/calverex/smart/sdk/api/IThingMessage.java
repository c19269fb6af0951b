// Stand-in for the device-cloud SDK (not served by any registry): device messages.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.user.api.IBooleanCallback;
import java.util.List;

public interface IThingMessage {
    void deleteMessages(List<String> ids, IBooleanCallback callback);
}
