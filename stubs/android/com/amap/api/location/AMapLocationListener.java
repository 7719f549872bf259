/*
 * Stand-in for the AMap location SDK (not served by any registry): the listener that receives a
 * location result on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
