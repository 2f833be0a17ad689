// Stand-in for the generated wrapper org.norvevik.g.location.LocationResult, routing to the first vendor's location services.
package org.norvevik.g.location;

import android.location.Location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationResult extends XObject {

    public LocationResult(XBox xBox) {
        super(xBox);
    }

    public Location getLastLocation() {
        return ((com.google.android.gms.location.LocationResult) getGInstance()).getLastLocation();
    }
}
