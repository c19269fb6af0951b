// Stand-in for the device-cloud SDK (not served by any registry): extra information of a condition.
package com.calverex.smart.scene.model.condition;

import java.io.Serializable;

public class ConditionExtraInfo implements Serializable {
}
