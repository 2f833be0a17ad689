// Stand-in for the generated wrapper org.norvevik.g.location.LocationSettingsResponse, routing to the first vendor's location services.
package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationSettingsResponse extends XObject {

    public LocationSettingsResponse(XBox xBox) {
        super(xBox);
    }
}
