// Stand-in for the device-cloud SDK (not served by any registry): a condition with named values (value -> label).
package com.calverex.smart.home.sdk.bean.scene.condition.property;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class EnumProperty implements Serializable {
    private final LinkedHashMap<String, String> enums;

    public EnumProperty(Map<String, String> enums) { this.enums = new LinkedHashMap<>(enums); }

    public Map<String, String> getEnums() { return enums; }
}
