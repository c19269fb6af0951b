// Stand-in for the device-cloud SDK (not served by any registry): a weather / place condition type.
package com.calverex.smart.home.sdk.bean.scene.condition;

import java.io.Serializable;

public class ConditionListBean implements Serializable {
    private final String type, name;
    private final Serializable property;

    public ConditionListBean(String type, String name, Serializable property) {
        this.type = type;
        this.name = name;
        this.property = property;
    }

    public String getType() { return type; }

    public String getName() { return name; }

    public Serializable getProperty() { return property; }
}
