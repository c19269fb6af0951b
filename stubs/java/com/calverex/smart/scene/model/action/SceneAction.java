// Stand-in for the device-cloud SDK (not served by any registry): a scene action (actionExecutor "dpIssue", "delay" or "appPushTrigger").
package com.calverex.smart.scene.model.action;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class SceneAction implements Serializable {
    private final String id = UUID.randomUUID().toString();
    private final Action action = new Action();
    private String actionExecutor, entityId, entityName;
    private Map<String, Object> executorProperty;

    public String getId() { return id; }

    public String getActionExecutor() { return actionExecutor; }

    public void setActionExecutor(String v) { actionExecutor = v; }

    public Map<String, Object> getExecutorProperty() { return executorProperty; }

    public void setExecutorProperty(Map<String, Object> v) { executorProperty = v; }

    public String getEntityId() { return entityId; }

    public void setEntityId(String v) { entityId = v; }

    public String getEntityName() { return entityName; }

    public void setEntityName(String v) { entityName = v; }

    public Action getAction() { return action; }

    public static class Action implements Serializable {
        private Map<String, Object> extraProperty;

        public Map<String, Object> getExtraProperty() { return extraProperty; }

        public void setExtraProperty(Map<String, Object> v) { extraProperty = v; }
    }
}
