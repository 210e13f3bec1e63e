/*
 * Keeps location state in static fields: one LocationManager, one listener and one callback
 * target, shared by all callers. startLocation reports the freshest cached fix once, then asks the
 * GPS and network providers for updates every 2 s with no distance limit, until stopLocation
 * removes the listener. Every fix, cached or live, goes through callBack, which geocodes on a new
 * thread and posts the result to the main looper. setCallBackLocationInteraction replaces the
 * target, so only the last one registered receives fixes.
 */
package com.business.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.business.base.Contacts;
import com.business.inter_face.CallBackLocationInteraction;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统定位服务（GPS 和网络）取位置，解析地址后回调 CallBackLocationInteraction
 * 回调参数顺序为（经度，纬度，地址），与各调用方的实现一致
 */
public class LocaltionUtils {

    private static LocaltionUtils localtionUtils;
    private static CallBackLocationInteraction callBackLocationInteraction;
    private static LocationManager locationManager;

    /**
     * A single static listener, so removeUpdates in stopLocation removes exactly what
     * startLocation registered.
     */
    private static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            callBack(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static LocaltionUtils getInstance() {
        if (localtionUtils == null) {
            localtionUtils = new LocaltionUtils();
        }
        return localtionUtils;
    }

    public static void setCallBackLocationInteraction(CallBackLocationInteraction interaction) {
        callBackLocationInteraction = interaction;
    }

    /**
     * 开始定位：先用最近一次的位置回调一次，再持续监听位置变化，直到 stopLocation
     */
    @SuppressLint("MissingPermission")
    public static void startLocation() {
        // Uses the application context from Contacts, so nothing starts while that is still null.
        Context context = Contacts.baseAppcation;
        if (context == null) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            Location last = null;
            // Picks the newest cached fix across all enabled providers by getTime; a network fix
            // 10 s old beats a GPS fix 5 min old.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            for (String provider : locationManager.getProviders(true)) {
                // Only GPS and network are registered for updates; other enabled providers count
                // only toward the cached fix above.
                if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    // Minimum interval 2000 ms and minimum distance 0 m, with updates delivered on
                    // the main looper whatever thread called this.
                    locationManager.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
                }
            }
            // The cached fix is reported only after updates are registered. Both paths go through
            // callBack, and each geocodes on its own thread, so their answers may reach the target
            // in either order.
            if (last != null) {
                callBack(last);
            }
        } catch (SecurityException e) {
            // 没有定位权限
            e.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 地址解析要联网，放在子线程；回调仍在主线程
     */
    private static void callBack(Location location) {
        // With no target or no location, nothing is geocoded and no thread is started.
        if (callBackLocationInteraction == null || location == null) {
            return;
        }
        // Coordinates are copied to finals before the thread starts. The callback takes longitude
        // first, while getAddress takes latitude first.
        final double longitude = location.getLongitude();
        final double latitude = location.getLatitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String address = getAddress(latitude, longitude);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, since the target may have been set to
                        // null while geocoding ran.
                        if (callBackLocationInteraction != null) {
                            callBackLocationInteraction.callBackLocation(longitude, latitude, address);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 经纬度解析为地址，解析不到时为空串
     */
    private static String getAddress(double latitude, double longitude) {
        Context context = Contacts.baseAppcation;
        if (context == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            // Asks for at most one result, with address text in Chinese.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                // getMaxAddressLineIndex is inclusive, hence <=, and lines are joined with no
                // separator; when it returns -1 the loop is skipped and the result is an empty
                // string.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a missing geocoder backend or no network, falls through to the
        // empty string, so callers get "" rather than null.
        return "";
    }
}
