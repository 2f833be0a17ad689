// Stand-in for the generated wrapper org.norvevik.g.location.FusedLocationProviderClient, routing to the first vendor's location services.
package org.norvevik.g.location;

import android.os.Looper;

import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class FusedLocationProviderClient extends XObject {

    public FusedLocationProviderClient(XBox xBox) {
        super(xBox);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return new Task<>(new XBox(((com.google.android.gms.location.FusedLocationProviderClient) getGInstance())
                .requestLocationUpdates((com.google.android.gms.location.LocationRequest) request.getGInstance(),
                        (com.google.android.gms.location.LocationCallback) callback.getGInstance(), looper), null));
    }
}
