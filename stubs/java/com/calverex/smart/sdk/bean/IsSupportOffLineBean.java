// Stand-in for the device-cloud SDK (not served by any registry): offline reminder support of a device.
package com.calverex.smart.sdk.bean;

public class IsSupportOffLineBean {
    private final boolean offlineReminder;

    public IsSupportOffLineBean(boolean offlineReminder) { this.offlineReminder = offlineReminder; }

    public boolean isOfflineReminder() { return offlineReminder; }
}
