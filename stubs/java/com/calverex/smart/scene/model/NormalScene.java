// Stand-in for the device-cloud SDK (not served by any registry): a scene (tap-to-run or automation) of a home.
package com.calverex.smart.scene.model;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import java.util.ArrayList;
import java.util.List;

public class NormalScene {
    private String id, name;
    private boolean enabled;
    private int matchType;
    private List<SceneCondition> conditions = new ArrayList<>();
    private List<SceneAction> actions = new ArrayList<>();

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getMatchType() { return matchType; }

    public void setMatchType(int matchType) { this.matchType = matchType; }

    public List<SceneCondition> getConditions() { return conditions; }

    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }

    public List<SceneAction> getActions() { return actions; }

    public void setActions(List<SceneAction> actions) { this.actions = actions; }
}
