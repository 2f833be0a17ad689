// Stand-in for the generated wrapper org.norvevik.g.location.LocationRequest, routing to the first vendor's location services.
package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationRequest extends XObject {

    public LocationRequest(XBox xBox) {
        super(xBox);
    }

    public static LocationRequest create() {
        return new LocationRequest(new XBox(com.google.android.gms.location.LocationRequest.create(), null));
    }
}
