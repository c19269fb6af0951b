// Stand-in for the device-cloud SDK (not served by any registry): a function usable as a scene action.
package com.calverex.smart.scene.model.device;

import java.io.Serializable;
import java.util.List;

public class ActionDeviceDataPointList implements Serializable {
    private final String functionName;
    private final List<ActionDeviceDataPointDetail> dataPoints;

    public ActionDeviceDataPointList(String functionName, List<ActionDeviceDataPointDetail> dataPoints) {
        this.functionName = functionName;
        this.dataPoints = dataPoints;
    }

    public String getFunctionName() { return functionName; }

    public List<ActionDeviceDataPointDetail> getDataPoints() { return dataPoints; }
}
