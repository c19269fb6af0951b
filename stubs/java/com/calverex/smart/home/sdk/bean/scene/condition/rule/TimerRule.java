// Stand-in for the device-cloud SDK (not served by any registry): rule "at a time"; expr [{timeZoneId, loops, time, date}].
package com.calverex.smart.home.sdk.bean.scene.condition.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimerRule {
    private final List<Object> expr = new ArrayList<>();

    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        HashMap<String, Object> at = new HashMap<>();
        at.put("timeZoneId", timeZoneId);
        at.put("loops", loops);
        at.put("time", time);
        at.put("date", date);
        TimerRule rule = new TimerRule();
        rule.expr.add(at);
        return rule;
    }

    public List<Object> getExpr() { return expr; }
}
