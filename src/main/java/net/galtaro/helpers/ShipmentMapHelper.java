/*
 * Draws shipment routes on a map and moves the camera around them. Points along a route come from
 * SphericalXmsgUtil.interpolatePoint, which follows the great circle, and the polylines are
 * geodesic, so markers placed at a fraction of the route sit on the drawn line. Marker icons are
 * drawables, or for the count badge an inflated layout, rendered into bitmaps. Z-indexes layer
 * them: moving markers 1, the count badge 0.6, the route's destination marker 0.1.
 * animateMarkerAlongRoute first fits the camera, then slides a marker with straight-line LatLng
 * interpolation on each animator frame, optionally with the camera following.
 */
package net.galtaro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Arrays;
import java.util.List;

import net.galtaro.R;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.model.BitmapDescriptor;
import org.xms.g.maps.model.BitmapDescriptorFactory;
import org.xms.g.maps.model.CameraPosition;
import org.xms.g.maps.model.Dash;
import org.xms.g.maps.model.Gap;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.LatLngBounds;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;
import org.xms.g.maps.model.PatternItem;
import org.xms.g.maps.model.Polyline;
import org.xms.g.maps.model.PolylineOptions;
import org.xms.g.utils.GlobalEnvSetting;

public class ShipmentMapHelper {

    /**
     * Gives the initial great-circle bearing from 'from' to 'to' in degrees clockwise from north,
     * in [0, 360). For (0,0) to (0,1), y = sin(1°) > 0 and x = 0, so the bearing is 90 (east); for
     * (0,0) to (1,0) it is 0 (north); identical points give atan2(0,0) = 0.
     */
    public static double computeBearing(LatLng from, LatLng to) {
        // Convert decimal degrees to radians
        double lat1 = from.getLatitude() * 3.14159 / 180.0;
        double lon1 = from.getLongitude() * 3.14159 / 180.0;
        double lat2 = to.getLatitude() * 3.14159 / 180.0;
        double lon2 = to.getLongitude() * 3.14159 / 180.0;

        double dLon = lon2 - lon1;

        // Formula to calculate the bearing
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);

        // atan2 yields a result that converts to -180..180 degrees; adding 360 and taking the
        // remainder turns -90 into 270 and leaves 90 as 90.
        double bearingRad = Math.atan2(y, x);

        // Convert bearing from radians to degrees
        double bearingDeg = Math.toDegrees(bearingRad);

        // Normalize bearing to 0-360 degrees
        return (bearingDeg + 360) % 360;
    }

    /**
     * The bounds must be set before draw, or the drawable paints into an empty rectangle. The
     * resource needs a positive intrinsic size, because createBitmap rejects a width or height of
     * zero or less, and drawables such as plain colours report -1.
     */
    protected static BitmapDescriptor createMarkerIcon(@NonNull Context context, @DrawableRes int drawableResId) {

        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @SuppressLint("Range")
    public static void addCountMarker(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination, double index, int count) {

        // The fraction along the route is index plus 0.15, or 0.25 when index is exactly 0: index
        // 0 gives 0.25, index 0.5 gives 0.65.
        LatLng newLatLon = SphericalXmsgUtil.interpolatePoint(origin, destination, index + (index != 0 ? 0.15 : 0.25));

        // Set the position and anchor for the marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(newLatLon);
        markerOptions.anchor(0.5f, 0.5f);
        // 0.6 puts the badge under the shipment, plane and truck markers (1) and above the route's
        // destination marker (0.1).
        markerOptions.zIndex(0.6f);
        int markerMaxSize = context.getResources().getDimensionPixelSize(R.dimen.marker_max_size);

        // Inflate the layout XML for the marker icon and set its position
        LinearLayout markerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.count_marker, null, false);

        // Create shape appearance model and drawable
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setFillColor(ContextCompat.getColorStateList(context, R.color.light_blue_background));
        drawable.setStroke(context.getResources().getDimension(R.dimen.marker_max_size2), ContextCompat.getColorStateList(context, R.color.primary));
        drawable.setCornerSize(300);  // Apply rounded corners
        markerView.setBackground(drawable);


        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // markerView is never attached to a window, so the manual layout() calls give it its size;
        // the bitmap below is the same markerMaxSize square, and anything drawn past it is
        // clipped.
        markerView.layout(0, 0, markerMaxSize, markerMaxSize);
        markerView.setOrientation(LinearLayout.VERTICAL);

        TextView markerTextLabel1 = markerView.findViewById(R.id.markerTextLabel1);
        TextView markerTextLabel2 = markerView.findViewById(R.id.markerTextLabel2);

        markerTextLabel1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerTextLabel2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // label2 takes the lower half of the square and label1 the whole square.
        markerTextLabel2.layout(0, markerMaxSize / 2, markerMaxSize, markerMaxSize);
        markerTextLabel1.layout(0, 0, markerMaxSize, markerMaxSize);

        // Removing and re-adding moves both labels to the end of markerView's children, label1
        // before label2.
        markerView.removeView(markerTextLabel1);
        markerView.removeView(markerTextLabel2);

        markerView.addView(markerTextLabel1);
        markerView.addView(markerTextLabel2);

        // Without counts no marker is added
        if (count == 0) {
            // The labels get text here, but the return comes before drawing, so that text is never
            // shown.
            markerTextLabel1.setText("-");
            markerTextLabel2.setText(context.getResources().getQuantityText(R.plurals.shipments, count));
            return;
        }

        markerTextLabel1.setText(String.valueOf(count));
        // getQuantityText picks the plural form of the shipments text that matches count.
        markerTextLabel2.setText(context.getResources().getQuantityText(R.plurals.shipments, count));

        // Set the marker icon and add it to the map
        Bitmap bitmap = Bitmap.createBitmap(markerMaxSize, markerMaxSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.buildDrawingCache();
        // Draws the laid-out view into the bitmap, which becomes the icon; each call adds a new
        // marker and leaves earlier ones on the map.
        markerView.draw(canvas);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        googleMap.addMarker(markerOptions);
    }

    /**
     * The flat marker is rotated to the bearing toward destination, so it turns with the map.
     * Z-index 1 keeps it above the count badge (0.6) and the destination marker (0.1).
     */
    public static Marker addShipmentMarker(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination) {

        Marker shipmentMarker = googleMap.addMarker(
                new MarkerOptions()
                        .position(origin)
                        .anchor(0.5f, 0.5f) //to rotate
                        .icon(createMarkerIcon(context, R.drawable.shipment_tinted))
                        .flat(true)
        );
        shipmentMarker.setRotation((float) ShipmentMapHelper.computeBearing(origin, destination));
        shipmentMarker.setZIndex(1);

        return shipmentMarker;
    }

    /**
     * Draws a 30-dash, 20-gap line. geodesic(true) makes it follow the same great circle that
     * interpolatePoint uses, and the Polyline is returned so the caller can remove it later.
     */
    public static Polyline addDashedPolyline(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination) {

        List<PatternItem> dashPathEffect = Arrays.asList(new Dash(30), new Gap(20));

        PolylineOptions dashOption = new PolylineOptions()
                .add(origin)
                .add(destination)
                .pattern(dashPathEffect)
                .width(getPolylineWidth())
                .color(ContextCompat.getColor(context, R.color.map_dashed_polyline))
                .geodesic(true);

        return googleMap.addPolyline(dashOption);
    }

    public static void setMapBottomPadding(ExtensionMap googleMap, Float bottomPadding) {
        // bottomPadding is rounded to whole pixels. A null bottomPadding throws when unboxed.
        googleMap.setPadding(0, 0, 0, Math.round(bottomPadding));
    }

    public static void disableMapControls(ExtensionMap googleMap, Context context) {
        // Returns without doing anything when the map or its UI settings are null.
        if (googleMap == null || googleMap.getUiSettings() == null) return;

        googleMap.getUiSettings().setZoomControlsEnabled(false); // hides the +, - zoom buttons
        googleMap.getUiSettings().setMapToolbarEnabled(false); // hides the map toolbar buttons
    }

    /**
     * Adds a flat plane icon at fraction trackingProgress along the great circle from origin to
     * destination.
     */
    public static void addPlaneMarker(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination, double trackingProgress) {

        LatLng newLatLon = SphericalXmsgUtil.interpolatePoint(origin, destination, trackingProgress);

        // Unlike addShipmentMarker, this marker is not rotated and is not returned, so the caller
        // cannot move it afterwards.
        Marker planeMarker = googleMap.addMarker(new MarkerOptions()
                .position(newLatLon)
                .anchor(0.5f, 0.5f) //to rotate
                .icon(createMarkerIcon(context, R.drawable.ic_map_plane))
                .flat(true)
        );
        planeMarker.setZIndex(1);
    }

    /**
     * Adds a flat marker at fraction trackingProgress along the path, with z-index 1.
     */
    public static void addTruckMarker(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination, double trackingProgress) {

        LatLng newLatLon = SphericalXmsgUtil.interpolatePoint(origin, destination, trackingProgress);

        // Same placement as addPlaneMarker, with the truck icon and no rotation.
        Marker truckMarker = googleMap.addMarker(new MarkerOptions()
                .position(newLatLon)
                .anchor(0.5f, 0.5f)
                .icon(createMarkerIcon(context, R.drawable.ic_truck))
                .flat(true)
        );

        truckMarker.setZIndex(1);
    }

    /**
     * The whole route is drawn dashed. The part from the start to fraction trackingProgress is
     * drawn solid on top, and destination and source markers are added at the ends.
     */
    public static void addRouteWithMarkers(ExtensionMap googleMap, Context context, LatLng origin, LatLng destination, double trackingProgress) {

        // trackingProgress 0.4 makes the solid line run from origin to the point 40% along the
        // route; 0 gives a solid line of zero length.
        LatLng newLatLon = SphericalXmsgUtil.interpolatePoint(origin, destination, trackingProgress);

        // Draw the filled poly-line on the map
        PolylineOptions lineOptions = new PolylineOptions()
                .add(origin)
                .add(newLatLon)
                .width(getPolylineWidth())
                .color(ContextCompat.getColor(context, R.color.primary))
                .geodesic(true);

        List<PatternItem> dashPathEffect = Arrays.asList(new Dash(30), new Gap(20));

        PolylineOptions dashOption = new PolylineOptions()
                .add(origin)
                .add(destination)
                .pattern(dashPathEffect)
                .width(getPolylineWidth())
                .color(ContextCompat.getColor(context, R.color.map_dashed_polyline))
                .geodesic(true);

        // draw the dashed polyline before the filled one, so the filled one comes on top
        googleMap.addPolyline(dashOption);

        googleMap.addPolyline(lineOptions);

        googleMap.addMarker(
                new MarkerOptions()
                        .position(destination)
                        .anchor(0.5f, 0.5f) //to rotate
                        .icon(createMarkerIcon(context, R.drawable.ic_map_destination))
                        .flat(true)
                        .zIndex(0.1f)
        );

        // No z-index is set here, so the source marker keeps the default.
        googleMap.addMarker(new MarkerOptions()
                .position(origin)
                .anchor(0.5f, 0.5f) //to rotate
                .icon(createMarkerIcon(context, R.drawable.ic_map_shipment_source))
                .flat(true));
    }

    /**
     * Unlike the destination marker in addRouteWithMarkers, this one gets no z-index of 0.1.
     */
    public static void addDestinationMarker(ExtensionMap googleMap, Context context, LatLng dest) {

        googleMap.addMarker(new MarkerOptions()
                .position(dest)
                .anchor(0.5f, 0.5f)
                .icon(createMarkerIcon(context, R.drawable.ic_map_destination))
                .flat(true));
    }

    /**
     * sourceLatLng and finalLatLng are the ends of the motion; source is used only for the initial
     * camera fit. The marker moves in a straight lat/lng line for the chosen duration.
     */
    public static void animateMarkerAlongRoute(
            final Marker marker, final FrameLayout bottomSheetLayout, final LatLng source, final ExtensionMap map,
            final LatLng sourceLatLng,
            final LatLng finalLatLng,
            final int duration,
            final ExtensionMap.CancelableCallback callback) {

        // sourceLatLng acts as the route start and source as its end, with progress 0, so for 9000
        // km or more only the first quarter between them is fitted.
        fitCameraToRoute(map, bottomSheetLayout, sourceLatLng, source, 0);

        final long durationInMs;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        // Durations under 2000 ms, including 0 and negatives, become 2000: 1500 becomes 2000 and
        // 5000 stays 5000.
        if (duration != 0 && duration >= 2000)
            durationInMs = duration;
        else {
            durationInMs = 2000; //Default value
        }
        valueAnimator.setDuration(durationInMs);

        final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = animation.getAnimatedFraction();
                finalLatLng.getLongitude();
                sourceLatLng.getLongitude();
                finalLatLng.getLatitude();
                sourceLatLng.getLatitude();
                // LinearFixed interpolates lat/lng directly, not along the great circle, so on
                // long routes this path can leave the geodesic lines the other methods draw.
                LatLng newPosition = latLngInterpolator.interpolate(v, sourceLatLng, finalLatLng);
                marker.setPosition(newPosition);
                marker.setAnchor(0.5f, 0.5f);
                // The bearing depends only on the two ends, so the rotation is the same on every
                // frame.
                marker.setRotation((float) ShipmentMapHelper.computeBearing(sourceLatLng, finalLatLng));

                // A non-null callback only turns off the camera follow; with null, every frame
                // animates the camera to the new position at zoom 18.
                if (callback == null) {
                    map.animateCamera(CameraUpdateFactory
                            .newCameraPosition(
                                    new CameraPosition.Builder()
                                            .target(newPosition)
                                            .zoom(18f)
                                            .build()));
                }

            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        valueAnimator.start();
    }

    /**
     * The fields are package-private and must be set before the listener is attached. Any
     * exception during a frame, for example from a null field, is swallowed, and the marker keeps
     * its last position. The rotation points from startPoint toward rotationTarget, not from the
     * current position.
     */
    static class MarkerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        ShipmentMapHelper.LatLngInterpolatorNew interpolator;
        LatLng startPoint;
        LatLng endPoint;
        Marker marker;
        LatLng rotationTarget;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                float animatedFraction = animation.getAnimatedFraction();
                LatLng position = interpolator.interpolate(animatedFraction, startPoint, endPoint);
                marker.setPosition(position);
                marker.setRotation((float) ShipmentMapHelper.computeBearing(startPoint, rotationTarget));
            } catch (Exception e) {
                // failures while moving the marker are ignored
            }
        }
    }

    /**
     * Interpolates a position between two points.
     */
    public interface LatLngInterpolatorNew {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude moves in a straight line: from 10 to 20 at fraction 0.3 gives 13.
                double lat = (b.getLatitude() - a.getLatitude()) * fraction + a.getLatitude();
                double lngDelta = b.getLongitude() - a.getLongitude();
                // take the shorter way across the antimeridian
                if (Math.abs(lngDelta) > 180) {
                    // From longitude 170 to -170 the delta of -340 becomes 20, so fraction 0.5
                    // gives 180 instead of 0, and fraction 1 passes 190 to LatLng.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.getLongitude();
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Top and bottom padding are each a third of the height left above the bottom sheet: root 2400
     * px with sheet 900 px gives 500 px each. The padding stays on the map after this call, and
     * the bounds are further inset by 70 dp.
     */
    public static void fitCameraToRoute(ExtensionMap googleMap, FrameLayout bottomSheetLayout, LatLng source, LatLng destination, double trackingProgress) {
        //first set map padding
        int verticalPadding = (bottomSheetLayout.getRootView().getHeight() - bottomSheetLayout.getHeight()) / 3;
        googleMap.setPadding(0, verticalPadding, 0, verticalPadding);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        // computeDistance returns meters, so dividing by 1000 compares kilometers. Routes of 9000
        // km or more fit fractions trackingProgress to trackingProgress + 0.25.
        if (SphericalXmsgUtil.computeDistance(source, destination) / 1000 >= 9000) { //for routes of 9000 km or more, fit only a quarter of the route

            // On a long route, progress 0.5 fits the points 50% and 75% along it.
            LatLng rangeStart = SphericalXmsgUtil.interpolatePoint(source, destination, trackingProgress);
            LatLng rangeEnd = SphericalXmsgUtil.interpolatePoint(source, destination, trackingProgress + 0.25);

            boundsBuilder.include(rangeStart);
            boundsBuilder.include(rangeEnd);

        } else { //otherwise, fit both ends

            boundsBuilder.include(source);
            boundsBuilder.include(destination);
        }

        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), ViewHelper.dpToPx(bottomSheetLayout.getContext(), 70)));
    }

    /**
     * Every polyline in this class uses this width: 4 when GlobalEnvSetting reports HMS, otherwise
     * 10.
     */
    private static int getPolylineWidth() {
        return GlobalEnvSetting.isHms() ? 4 : 10;
    }

    public static void moveCameraToLocation(ExtensionMap googleMap, LatLng latLng) {
        // Zoom the camera to the location
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
    }
}
