// Stand-in for the device-cloud SDK (not served by any registry): rule "key equals value"; expr [key, "==", value].
package com.calverex.smart.home.sdk.bean.scene.condition.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnumRule {
    private final List<Object> expr;

    private EnumRule(Object... expr) { this.expr = new ArrayList<>(Arrays.asList(expr)); }

    public static EnumRule newInstance(String key, String value) { return new EnumRule(key, "==", value); }

    public List<Object> getExpr() { return expr; }
}
