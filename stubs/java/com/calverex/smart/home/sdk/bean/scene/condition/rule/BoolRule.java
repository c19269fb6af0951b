// Stand-in for the device-cloud SDK (not served by any registry): rule "data point equals true / false"; expr [dp, "==", value].
package com.calverex.smart.home.sdk.bean.scene.condition.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BoolRule {
    private final List<Object> expr;

    private BoolRule(Object... expr) { this.expr = new ArrayList<>(Arrays.asList(expr)); }

    public static BoolRule newInstance(String dp, boolean value) { return new BoolRule(dp, "==", value); }

    public List<Object> getExpr() { return expr; }
}
