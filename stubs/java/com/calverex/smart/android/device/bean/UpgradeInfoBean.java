// Stand-in for the device-cloud SDK (not served by any registry): firmware information of a device.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    private final String currentVersion, version, typeDesc;

    public UpgradeInfoBean(String currentVersion, String version, String typeDesc) {
        this.currentVersion = currentVersion;
        this.version = version;
        this.typeDesc = typeDesc;
    }

    public String getCurrentVersion() { return currentVersion; }

    public String getVersion() { return version; }

    public String getTypeDesc() { return typeDesc; }
}
