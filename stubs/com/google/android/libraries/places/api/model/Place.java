// Stand-in for the Places SDK: one place of the gazetteer stubs/places.json.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private String id;
    private String name;
    private String address;
    private String country;
    private double lat;
    private double lng;

    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Never null here, while the SDK gives null when LAT_LNG was not requested.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
