// Stand-in for the generated wrapper org.xms.g.location.LocationSettingsResponse: a passed settings check of either vendor.
package org.xms.g.location;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class LocationSettingsResponse extends XObject {

    public LocationSettingsResponse(XBox xBox) {
        super(xBox);
    }
}
