// Stand-in for the device-cloud SDK (not served by any registry): a home as the signed-in user sees it (status 1 invited, 2 joined).
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public class HomeBean {
    private final long homeId;
    private final String name;
    private final int homeStatus;
    private final boolean admin;
    private final double lon, lat;
    private final List<DeviceBean> deviceList;

    public HomeBean(long homeId, String name, int homeStatus, boolean admin, double lon, double lat, List<DeviceBean> deviceList) {
        this.homeId = homeId;
        this.name = name;
        this.homeStatus = homeStatus;
        this.admin = admin;
        this.lon = lon;
        this.lat = lat;
        this.deviceList = deviceList;
    }

    public long getHomeId() { return homeId; }

    public String getName() { return name; }

    public int getHomeStatus() { return homeStatus; }

    public boolean isAdmin() { return admin; }

    public double getLon() { return lon; }

    public double getLat() { return lat; }

    public List<DeviceBean> getDeviceList() { return deviceList; }
}
