/*
 * Stand-in for the AMap location SDK (not served by any registry): one location result, made from
 * an android.location.Location (or an error code with its text; 0 means success).
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation {
    /** 定位结果来源 */
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_NETWORK = 6;
    /** 错误码：缺少定位权限；没有可用的定位方式 */
    static final int ERROR_PERMISSION = 12;
    static final int ERROR_NO_PROVIDER = 13;

    private final Location location;
    private final String province;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location location, String province) {
        this.location = location;
        this.province = province;
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.location = new Location("");
        this.province = "";
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        if (errorCode != 0) return 0;
        // This stub gives only two types, 1 for a GPS fix and 6 for any other provider, whereas
        // the AMap SDK also reports others, such as Wi-Fi and cached fixes.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public long getTime() {
        return location.getTime();
    }

    /** 省份；未要地址或地址查不到时为空串 */
    public String getProvince() {
        return province;
    }
}
