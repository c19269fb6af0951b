// Stand-in for the device-cloud SDK (not served by any registry): push master switch ("1" on, "0" off).
package com.calverex.smart.sdk.bean.push;

public class PushStatusBean {
    private final String isPushEnable;

    public PushStatusBean(String isPushEnable) { this.isPushEnable = isPushEnable; }

    public String getIsPushEnable() { return isPushEnable; }
}
