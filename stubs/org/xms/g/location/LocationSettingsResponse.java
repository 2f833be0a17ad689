// Stand-in for the generated wrapper org.norvevik.g.location.LocationSettingsResponse: a passed settings check of either vendor.
package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationSettingsResponse extends XObject {

    public LocationSettingsResponse(XBox xBox) {
        super(xBox);
    }
}
