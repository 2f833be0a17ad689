/*
 * Gets one device position from the fused location client after a location settings check and
 * hands it back as LiveData. requestLocation starts the settings check; on success it asks for
 * updates on the main looper with this object as the callback. onLocationResult posts the first
 * non-null position to the LiveData of the latest request and then stops the updates. isGpsEnabled
 * is a separate static check on the GPS provider.
 */
package net.galtaro.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.galtaro.maps.Coordinate;

import org.xms.g.common.api.ApiException;
import org.xms.g.location.FusedLocationProviderClient;
import org.xms.g.location.LocationAvailability;
import org.xms.g.location.LocationCallback;
import org.xms.g.location.LocationRequest;
import org.xms.g.location.LocationResult;
import org.xms.g.location.LocationServices;
import org.xms.g.location.LocationSettingsRequest;
import org.xms.g.location.LocationSettingsResponse;
import org.xms.g.location.SettingsClient;
import org.xms.g.tasks.OnFailureListener;
import org.xms.g.tasks.OnSuccessListener;
import org.xms.g.tasks.Task;

/**
 * Turns fused location updates into LiveData, until the first location arrives. Null is posted
 * when there is no settings client, when the settings check fails, or when an update carries no
 * location.
 */
public class LocationProvider extends LocationCallback {

    /**
     * Replaced on every requestLocation call; the callbacks post to whatever this field holds, so
     * LiveData returned by an earlier call stops getting values once a new request starts.
     */
    private MutableLiveData locationData = new MutableLiveData();
    private Context context;
    private Coordinate lastCoordinate;

    public LocationProvider(Context context) {
        this.context = context;
    }
    /**
     * Returns false when the system has no LocationManager; otherwise returns whether the GPS
     * provider is switched on.
     */
    public static boolean isGpsEnabled(Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return false;
    }

    public LiveData requestLocation() {
        locationData = new MutableLiveData();

        // We will require following clients and params for checking again location settings
        SettingsClient settingsClient                                 = LocationServices.getSettingsClient(context);
        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        LocationSettingsRequest.Builder locationSettingBuilder        = new LocationSettingsRequest.Builder();
        // The default request from LocationRequest.create() is used both for the settings check
        // and for the updates, so both judge the same settings.
        final LocationRequest locationRequest                         = LocationRequest.create();

        locationSettingBuilder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = locationSettingBuilder.build();

        // The value is posted before the LiveData is returned, and the caller still sees it
        // because LiveData keeps its last value for new observers.
        if (settingsClient == null) {
            locationData.postValue(null);
            return locationData;
        }

        // Will check that location and GPS is enabled on device, or not..
        Task<LocationSettingsResponse> settingsClientTask = settingsClient.checkLocationSettings(locationSettingsRequest);

        settingsClientTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Updates go to this object, so onLocationResult receives them on the main thread.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, LocationProvider.this, Looper.getMainLooper())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {

                            }
                        });
            }


        });

        settingsClientTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Null is posted for a failed check just as for a missing settings client, so
                // observers cannot tell the two apart.
                locationData.postValue(null);
                int errorCode = ((ApiException) e).getStatusCode();
            }

        });

        return locationData;

    }


    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        // Availability changes post nothing; only onLocationResult writes to the LiveData.
        super.onLocationAvailability(locationAvailability);
        locationAvailability.isLocationAvailable();
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // getLastLocation takes the newest location in the batch.
        Location location = locationResult.getLastLocation();

        // With a location, its coordinate is posted and the updates stop. Without one, null is
        // posted but the updates keep running, so a later result can still post a coordinate.
        if (location != null) {
            lastCoordinate = new Coordinate(location.getLatitude(), location.getLongitude());
            locationData.postValue(lastCoordinate);
            // One position is all the callers use, so the updates stop with the first one.
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
        } else
            locationData.postValue(null);
    }
}
