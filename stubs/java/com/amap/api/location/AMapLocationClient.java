// Stand-in for AMap location SDK: AMapLocationClient on Android's LocationManager, with Geocoder for the address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    // AMap's code for "no location permission / location switched off"
    private static final int ERROR_NO_PERMISSION = 12;
    private final LocationManager manager;
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            boolean started = false;
            for (String provider : providers) {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                // Updates come every 2 seconds on the main looper whatever interval the option
                // holds, while the AMap client takes its interval from the option.
                manager.requestLocationUpdates(provider, 2000, 0, providerListener, Looper.getMainLooper());
                started = true;
            }
            if (!started) {
                // Providers that are switched off and a SecurityException are both reported with
                // code 12 here, where the AMap SDK uses separate error codes for different
                // failures.
                fail("location providers are off");
            } else if (option.locationCacheEnable && last != null) {
                deliver(last);
            }
        } catch (SecurityException e) {
            fail(e.getMessage());
        }
    }

    public void stopLocation() {
        manager.removeUpdates(providerListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(String info) {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(ERROR_NO_PERMISSION, info));
        }
    }

    private void deliver(Location location) {
        AMapLocation aMapLocation = new AMapLocation(location);
        if (option.needAddress) {
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    aMapLocation.city = a.getLocality() == null ? "" : a.getLocality();
                    aMapLocation.district = a.getSubLocality() == null ? "" : a.getSubLocality();
                    aMapLocation.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                    aMapLocation.streetNum = a.getSubThoroughfare() == null ? "" : a.getSubThoroughfare();
                }
            } catch (IOException e) {
                // no geocoder answer: the position still goes out, without an address
            }
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
