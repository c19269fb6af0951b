// Stand-in for the device-cloud SDK (not served by any registry): a scene condition (entityType 1 device, 3 weather, 6 timer).
package com.calverex.smart.scene.model.condition;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SceneCondition implements Serializable {
    private final String id = UUID.randomUUID().toString();
    private String entityId, entityName, exprDisplay, entitySubIds;
    private int entityType, condType;
    private List<Object> expr;
    private ConditionExtraInfo extraInfo;

    public String getId() { return id; }

    public String getEntityId() { return entityId; }

    public void setEntityId(String v) { entityId = v; }

    public String getEntityName() { return entityName; }

    public void setEntityName(String v) { entityName = v; }

    public String getExprDisplay() { return exprDisplay; }

    public void setExprDisplay(String v) { exprDisplay = v; }

    public String getEntitySubIds() { return entitySubIds; }

    public void setEntitySubIds(String v) { entitySubIds = v; }

    public int getEntityType() { return entityType; }

    public void setEntityType(int v) { entityType = v; }

    public int getCondType() { return condType; }

    public void setCondType(int v) { condType = v; }

    public List<Object> getExpr() { return expr; }

    public void setExpr(List<Object> v) { expr = v; }

    public ConditionExtraInfo getExtraInfo() { return extraInfo; }

    public void setExtraInfo(ConditionExtraInfo v) { extraInfo = v; }
}
