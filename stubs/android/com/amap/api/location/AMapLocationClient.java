/*
 * Stand-in for the AMap location SDK (not served by any registry): a location client that hands on
 * to Android's LocationManager (GPS and network providers) for the fix: the newest last known
 * location, or else one new update. With an address wanted, Android's Geocoder gives the province.
 * The result reaches the listener on the main thread; failures come with a non-zero error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * 单次定位：有已知位置就用最新的那个，否则向第一个打开的定位方式要一次新位置；
     * 连续定位：向它要持续的更新。
     */
    public void startLocation() {
        try {
            if (option.isOnceLocation()) {
                Location last = lastKnownLocation();
                if (last != null) {
                    report(last);
                    return;
                }
            }
            String provider = enabledProvider();
            if (provider == null) {
                deliver(new AMapLocation(AMapLocation.ERROR_NO_PROVIDER, "定位失败，GPS和网络定位都已关闭"));
            } else if (option.isOnceLocation()) {
                locationManager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            } else {
                // Updates here come from one Android provider at a fixed 2000 ms and 0 m. AMap's
                // own client locates through its service, combining GPS, Wi-Fi and cell data.
                locationManager.requestLocationUpdates(provider, 2000, 0, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_PERMISSION, "缺少定位权限"));
        }
    }

    private Location lastKnownLocation() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private String enabledProvider() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) return provider;
        }
        return null;
    }

    private void report(final Location location) {
        // With no Geocoder on the device, the province in this stub stays empty. AMap's own client
        // fills in the address from its service.
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            deliver(new AMapLocation(location, ""));
            return;
        }
        // 地址查询可能走网络，放到工作线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(new AMapLocation(location, province(location)));
            }
        }).start();
    }

    private String province(Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAdminArea() != null) {
                return addresses.get(0).getAdminArea();
            }
        } catch (IOException e) {
            Log.e("AMapLocationClient", "address lookup failed", e);
        }
        return "";
    }

    private void deliver(final AMapLocation result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(result);
            }
        });
    }
}
