// Stand-in for the device-cloud SDK (not served by any registry): Bluetooth scanning.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;

public interface IThingBleOperator {
    void startLeScan(LeScanSetting setting, ScanListener listener);

    void stopLeScan();

    void clearLeCache();

    interface ScanListener {
        void onResult(ScanDeviceBean bean);
    }
}
