// Stand-in for the map utility library (it draws on the map SDK, a host service): groups of markers on one map; it takes the map's marker taps and hands each to the group that holds the marker.
package com.google.maps.android.collections;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final Map<Marker, Collection> collectionOf = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
        new Handler(Looper.getMainLooper()).post(() -> map.setOnMarkerClickListener(this));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = collectionOf.get(marker);
        return collection != null && collection.onMarkerClickListener != null && collection.onMarkerClickListener.onMarkerClick(marker);
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener onMarkerClickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            collectionOf.put(marker, this);
            return marker;
        }

        /**
         * Unlike the library, which acts only when the marker is in this collection and otherwise
         * returns false, this stub removes any marker from the map and the index.
         */
        public boolean remove(Marker marker) {
            marker.remove();
            collectionOf.remove(marker);
            return markers.remove(marker);
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
                collectionOf.remove(marker);
            }
            markers.clear();
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            onMarkerClickListener = listener;
        }

        /**
         * The library returns a live read-only view of the set, while this stub returns a copy
         * taken now.
         */
        public java.util.Collection<Marker> getMarkers() {
            return new ArrayList<>(markers);
        }
    }
}
