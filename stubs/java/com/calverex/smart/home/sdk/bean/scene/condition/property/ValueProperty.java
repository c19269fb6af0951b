// Stand-in for the device-cloud SDK (not served by any registry): a numeric condition range.
package com.calverex.smart.home.sdk.bean.scene.condition.property;

import java.io.Serializable;

public class ValueProperty implements Serializable {
    private final int min, max, step;
    private final String unit;

    public ValueProperty(int min, int max, int step, String unit) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit;
    }

    public int getMin() { return min; }

    public int getMax() { return max; }

    public int getStep() { return step; }

    public String getUnit() { return unit; }
}
