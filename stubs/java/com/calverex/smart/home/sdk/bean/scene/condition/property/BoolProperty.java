// Stand-in for the device-cloud SDK (not served by any registry): a yes / no condition.
package com.calverex.smart.home.sdk.bean.scene.condition.property;

import java.io.Serializable;

public class BoolProperty implements Serializable {
}
