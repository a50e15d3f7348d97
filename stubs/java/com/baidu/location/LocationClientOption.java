package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: the options of a LocationClient; this machine has no
 * location device, so they are kept but change nothing.
 */
public class LocationClientOption {

    public static final int NetWorkFirst = 2;

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setPoiExtraInfo(boolean poi) {
    }

    public void setAddrType(String type) {
    }

    public void setPriority(int priority) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }

    public void disableCache(boolean disable) {
    }
}
