// Stand-in for the generated wrapper org.norvevik.g.location.LocationAvailability, routing to the first vendor's location services.
package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationAvailability extends XObject {

    public LocationAvailability(XBox xBox) {
        super(xBox);
    }

    public boolean isLocationAvailable() {
        return ((com.google.android.gms.location.LocationAvailability) getGInstance()).isLocationAvailable();
    }
}
