/*
 * Draws office markers for a map cluster manager. A single office gets the selected or default pin
 * from OfficeMarkerHelper, chosen by item.isSelected(), both when its marker is first built and
 * when an existing marker is updated. A cluster is drawn as a bitmap of an inflated
 * custom_cluster_design view whose cluster_count text shows how many offices it holds. One
 * inflated view and one IconGenerator serve every cluster, so each render rewrites the text before
 * making its bitmap.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import net.galtaro.R;
import net.galtaro.model.MainOfficeModel;

public class OfficeItemsRenderer extends DefaultClusterRenderer<MainOfficeModel> {

    private Context context;
    private IconGenerator iconGenerator;
    private TextView clusterText;

    public OfficeItemsRenderer(Context context, GoogleMap map, ClusterManager<MainOfficeModel> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        iconGenerator = new IconGenerator(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.custom_cluster_design, null,false);
        iconGenerator.setContentView(myView);
        clusterText = myView.findViewById(R.id.cluster_count);
        // A null background leaves only the inflated layout in the icon, with no default bubble
        // around it.
        iconGenerator.setBackground(null);
    }

    /**
     * Runs before the item's marker exists, so the icon goes on the MarkerOptions; the super call
     * comes first so these icons replace any it set.
     */
    @Override
    protected void onBeforeClusterItemRendered(MainOfficeModel item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        if (item.isSelected()){
            OfficeMarkerHelper.applySelectedIcon(context, markerOptions);
        } else {
            OfficeMarkerHelper.applyDefaultIcon(context, markerOptions);
        }
    }

    /**
     * Handles an item whose marker already exists, for example when it is rendered again with a
     * different selected flag, by swapping the icon on the live Marker.
     */
    @Override
    public void onClusterItemUpdated(MainOfficeModel item, Marker marker) {
        super.onClusterItemUpdated(item, marker);
        if (item.isSelected()){
            OfficeMarkerHelper.setSelectedIcon(context, marker);
        } else {
            OfficeMarkerHelper.setDefaultIcon(context, marker);
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MainOfficeModel> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        // The count is written into the shared view just before makeIcon renders it, so a cluster
        // of 12 offices shows "12".
        clusterText.setText(String.valueOf(cluster.getSize()));
        Bitmap icon = iconGenerator.makeIcon(String.valueOf(cluster.getSize()));

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    @Override
    protected void onClusterUpdated(Cluster<MainOfficeModel> cluster, Marker marker) {
        // Same steps as for a new cluster, but the fresh bitmap replaces the icon of the marker
        // already on the map.
        super.onClusterUpdated(cluster, marker);
        clusterText.setText(String.valueOf(cluster.getSize()));
        Bitmap icon = iconGenerator.makeIcon(String.valueOf(cluster.getSize()));

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }
}
