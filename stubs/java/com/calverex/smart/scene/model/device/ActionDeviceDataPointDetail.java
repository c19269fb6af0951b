// Stand-in for the device-cloud SDK (not served by any registry): a data point of an action function (valueRangeJson and dpProperty are JSON text).
package com.calverex.smart.scene.model.device;

import java.io.Serializable;

public class ActionDeviceDataPointDetail implements Serializable {
    private final int dpId;
    private final String dpName, valueRangeJson, dpProperty;

    public ActionDeviceDataPointDetail(int dpId, String dpName, String valueRangeJson, String dpProperty) {
        this.dpId = dpId;
        this.dpName = dpName;
        this.valueRangeJson = valueRangeJson;
        this.dpProperty = dpProperty;
    }

    public int getDpId() { return dpId; }

    public String getDpName() { return dpName; }

    public String getValueRangeJson() { return valueRangeJson; }

    public String getDpProperty() { return dpProperty; }
}
