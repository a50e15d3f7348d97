package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service that is not to be had here): a location
 * fix; without a fix its province is null.
 */
public class BDLocation {

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
