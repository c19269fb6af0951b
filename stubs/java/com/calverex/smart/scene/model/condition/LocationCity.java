// Stand-in for the device-cloud SDK (not served by any registry): the city of a place.
package com.calverex.smart.scene.model.condition;

public class LocationCity {
    private final String cityId;

    public LocationCity(String cityId) { this.cityId = cityId; }

    public String getCityId() { return cityId; }
}
