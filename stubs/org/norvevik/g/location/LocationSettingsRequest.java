// Stand-in for the generated wrapper org.norvevik.g.location.LocationSettingsRequest, routing to the first vendor's location services.
package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class LocationSettingsRequest extends XObject {

    public LocationSettingsRequest(XBox xBox) {
        super(xBox);
    }

    public static class Builder extends XObject {

        public Builder() {
            super(new XBox(new com.google.android.gms.location.LocationSettingsRequest.Builder(), null));
        }

        public Builder addLocationRequest(LocationRequest request) {
            ((com.google.android.gms.location.LocationSettingsRequest.Builder) getGInstance())
                    .addLocationRequest((com.google.android.gms.location.LocationRequest) request.getGInstance());
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new XBox(
                    ((com.google.android.gms.location.LocationSettingsRequest.Builder) getGInstance()).build(), null));
        }
    }
}
