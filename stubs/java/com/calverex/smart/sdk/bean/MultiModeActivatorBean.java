// Stand-in for the device-cloud SDK (not served by any registry): parameters of a multi-mode pairing run (timeout in ms).
package com.calverex.smart.sdk.bean;

public class MultiModeActivatorBean {
    public String address, uuid, productId, mac, ssid, pwd, token;
    public int deviceType;
    public long homeId, timeout;
}
