// Stand-in for the device-cloud SDK (not served by any registry): a wired gateway found by a search.
package com.calverex.smart.android.hardware.bean;

public class HgwBean {
    private final String gwId;

    public HgwBean(String gwId) { this.gwId = gwId; }

    public String getGwId() { return gwId; }
}
