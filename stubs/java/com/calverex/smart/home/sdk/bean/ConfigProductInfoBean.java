// Stand-in for the device-cloud SDK (not served by any registry): product information of a device to pair.
package com.calverex.smart.home.sdk.bean;

public class ConfigProductInfoBean {
    private final String name, productId;

    public ConfigProductInfoBean(String name, String productId) { this.name = name; this.productId = productId; }

    public String getName() { return name; }

    public String getProductId() { return productId; }
}
