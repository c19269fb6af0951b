// Stand-in for the device-cloud SDK (not served by any registry): a data point usable as a condition.
package com.calverex.smart.scene.model.condition;

import java.io.Serializable;
import java.util.List;

public class ConditionItemDetail implements Serializable {
    private final String entitySubId, entityName, name;
    private final List<List<Object>> valueRangeJson;
    private final Property property;

    public ConditionItemDetail(String entitySubId, String entityName, String name, List<List<Object>> valueRangeJson, Property property) {
        this.entitySubId = entitySubId;
        this.entityName = entityName;
        this.name = name;
        this.valueRangeJson = valueRangeJson;
        this.property = property;
    }

    public String getEntitySubId() { return entitySubId; }

    public String getEntityName() { return entityName; }

    public String getName() { return name; }

    public List<List<Object>> getValueRangeJson() { return valueRangeJson; }

    public Property getProperty() { return property; }

    public static class Property implements Serializable {
        private final String type;
        private final Range property;

        public Property(String type, int min, int max, int step, String unit) {
            this.type = type;
            property = new Range(type, min, max, step, unit);
        }

        public String getType() { return type; }

        public Range getProperty() { return property; }
    }

    public static class Range implements Serializable {
        private final String type, unit;
        private final int min, max, step;

        Range(String type, int min, int max, int step, String unit) {
            this.type = type;
            this.min = min;
            this.max = max;
            this.step = step;
            this.unit = unit;
        }

        public String getType() { return type; }

        public int getMin() { return min; }

        public int getMax() { return max; }

        public int getStep() { return step; }

        public String getUnit() { return unit; }
    }
}
