// Stand-in for the device-cloud SDK (not served by any registry): a device and its data points.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    private final String devId, productId, uuid, timezoneId, ownerUid;
    private final Map<String, Object> dps = new LinkedHashMap<>();
    private String name;
    private boolean online = true;

    public DeviceBean(String devId, String name, String productId, String uuid, String timezoneId, Map<String, Object> dps, String ownerUid) {
        this.devId = devId;
        this.name = name;
        this.productId = productId;
        this.uuid = uuid;
        this.timezoneId = timezoneId;
        this.dps.putAll(dps);
        this.ownerUid = ownerUid;
    }

    public String getDevId() { return devId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getProductId() { return productId; }

    public String getUuid() { return uuid; }

    public String getTimezoneId() { return timezoneId; }

    public Map<String, Object> getDps() { return dps; }

    public Boolean getIsOnline() { return online; }

    public void setIsOnline(boolean online) { this.online = online; }

    public boolean isShare() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return user == null || !user.getUid().equals(ownerUid);
    }
}
