// Stand-in for the device-cloud SDK (not served by any registry): the devices usable in scene actions.
package com.calverex.smart.scene.model.device;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public class ActionDeviceGroup {
    private final List<DeviceBean> devices;

    public ActionDeviceGroup(List<DeviceBean> devices) { this.devices = devices; }

    public List<DeviceBean> getDevices() { return devices; }
}
