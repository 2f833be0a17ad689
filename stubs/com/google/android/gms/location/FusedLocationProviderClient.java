// Stand-in for com.google.android.gms.location (device location, a host service): delivers the device's last known location (GPS, then network) at once, then each new GPS position until the callback is removed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** The device's requests, shared by every client as the location service is. */
    private static final Map<LocationCallback, LocationListener> REQUESTS = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.getMainLooper();
        new Handler(target).post(() -> {
            Location location = lastKnownLocation();
            callback.onLocationAvailability(new LocationAvailability(location != null));
            callback.onLocationResult(LocationResult.create(
                    location == null ? null : Collections.singletonList(location)));
        });
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            if (manager != null) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, target);
                REQUESTS.put(callback, listener);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no GPS provider: only the last known location is delivered.
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = REQUESTS.remove(callback);
        if (listener != null) { // registered only where there is a manager
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private Location lastKnownLocation() {
        if (manager == null) return null;
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
