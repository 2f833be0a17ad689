// Stand-in for the map utility library's clustering (it draws on the map SDK, a host service): holds the items and has the renderer put them on the map; items at the same rounded position (by zoom) form a cluster.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final Algorithm<T> algorithm = new Algorithm<>();
    private ClusterRenderer<T> renderer;
    /**
     * Stored only; markers never animate in this stub, unlike the library.
     */
    private boolean animation = true;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterClickListener<T> onClusterClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        markers.setOnMarkerClickListener(this::onItemMarkerClick);
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        cluster();
    }

    public void setAnimation(boolean animate) {
        animation = animate;
    }

    public boolean addItem(T item) { return algorithm.addItem(item); }

    public boolean addItems(Collection<T> items) { return algorithm.addItems(items); }

    public boolean removeItem(T item) { return algorithm.removeItem(item); }

    public boolean updateItem(T item) { return algorithm.updateItem(item); }

    public void clearItems() { algorithm.clearItems(); }

    /** Groups the items and hands the groups to the renderer at once (the real one does it in the background). */
    public void cluster() {
        // Items fall into square grid cells of this many degrees, not into the library's
        // distance-based groups; at zoom 2 a cell is 360 / 4 / 4 = 22.5 degrees, so items whose
        // floored latitude and longitude over 22.5 match share a cluster.
        double cell = 360 / Math.pow(2, Math.max(0, map.getCameraPosition().zoom)) / 4;
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : algorithm.getItems()) {
            LatLng p = item.getPosition();
            String key = Math.floor(p.latitude / cell) + ":" + Math.floor(p.longitude / cell);
            cells.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> items : cells.values()) clusters.add(new StaticCluster<>(items));
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    private boolean onItemMarkerClick(Marker marker) {
        if (renderer instanceof DefaultClusterRenderer) {
            T item = ((DefaultClusterRenderer<T>) renderer).getClusterItem(marker);
            if (item != null) return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /**
     * Stored only; clicks on cluster markers never reach this listener here, while the library
     * calls it.
     */
    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;

        StaticCluster(List<T> items) {
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
