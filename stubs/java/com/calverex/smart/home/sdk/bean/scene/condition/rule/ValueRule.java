// Stand-in for the device-cloud SDK (not served by any registry): rule "key compares to a number"; expr [key, operator, value].
package com.calverex.smart.home.sdk.bean.scene.condition.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ValueRule {
    private final List<Object> expr;

    private ValueRule(Object... expr) { this.expr = new ArrayList<>(Arrays.asList(expr)); }

    public static ValueRule newInstance(String key, String operator, int value) { return new ValueRule(key, operator, value); }

    public List<Object> getExpr() { return expr; }
}
