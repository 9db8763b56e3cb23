// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Play services location), which the app cannot use
// here. Hands on to the platform's LocationManager (under Robolectric, its shadow feeds it).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's location: the newest last-known fix and updates from the GPS and network providers.
 */
public class FusedLocationProviderClient {

    /** Platform listeners registered for each callback (shared by every client, as the SDK's are). */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest last-known fix over the device's providers; the result is null when none is known. */
    public Task<Location> getLastLocation() {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forResult(null);
        }
        try {
            Location best = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Sends each new fix from the GPS and network providers (GPS only when high accuracy is asked) to the callback, on
     * the given looper (null: the calling thread's, else the main one).
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("no LocationManager"));
        }
        Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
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
        List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            List<String> known = manager.getAllProviders();
            for (String provider : providers) {
                if (known.contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getFastestInterval(), 0.0f, listener, target);
                }
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        LocationManager manager = manager();
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
