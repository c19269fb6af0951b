// Stand-in for the device-cloud SDK (not served by any registry): wired gateway search listener.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.hardware.bean.HgwBean;

public interface IGwSearchListener {
    void onDevFind(HgwBean gwBean);
}
