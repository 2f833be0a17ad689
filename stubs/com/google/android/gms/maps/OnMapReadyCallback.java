// Stand-in for the first vendor's map SDK (map rendering is a host service): told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
