// Stand-in for the device-cloud SDK (not served by any registry): a device seen by a Bluetooth scan.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private final String uuid, mac, productId, configType, address;
    private final int deviceType;
    private final boolean isbind;

    public ScanDeviceBean(String uuid, String mac, String productId, String configType, String address, int deviceType, boolean isbind) {
        this.uuid = uuid;
        this.mac = mac;
        this.productId = productId;
        this.configType = configType;
        this.address = address;
        this.deviceType = deviceType;
        this.isbind = isbind;
    }

    public String getUuid() { return uuid; }

    public String getMac() { return mac; }

    public String getProductId() { return productId; }

    public String getConfigType() { return configType; }

    public String getAddress() { return address; }

    public int getDeviceType() { return deviceType; }

    public boolean getIsbind() { return isbind; }
}
