/*
 * Turns drawable resources into map marker icons for both the Google and the Huawei map SDKs, and
 * puts the default or selected office pin on a marker. A drawable is rendered at its intrinsic
 * size into an ARGB_8888 bitmap and wrapped in that SDK's BitmapDescriptor. The set methods change
 * a marker already on the map, while the apply methods fill MarkerOptions before a marker is made.
 * Each icon method catches IllegalArgumentException and only prints it.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import net.galtaro.R;

public class OfficeMarkerHelper {

    public static BitmapDescriptor drawableToDescriptor(Context context, @DrawableRes int drawableId){
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The bounds must match the bitmap, or draw would paint into a zero-sized area and leave
        // the icon blank.
        drawable.setBounds(0 , 0 , drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight());
        // createBitmap throws IllegalArgumentException for a zero or negative size, as with a
        // drawable that reports no intrinsic size (-1); the icon methods below catch that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight() , Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return  BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Same rendering as drawableToDescriptor, only wrapped with the Huawei factory so the result
     * fits Huawei map markers.
     */
    public static com.huawei.hms.maps.model.BitmapDescriptor drawableToHmsDescriptor(Context context, @DrawableRes int drawableId){
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0 , 0 , drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight() , Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return  com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static void setDefaultIcon(Context context, Marker marker){
        try {
            marker.setIcon(drawableToDescriptor(context, R.drawable.ic_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Used before the marker exists; on failure the options keep whatever icon they held, which is
     * the SDK's default pin if none was set.
     */
    public static void applyDefaultIcon(Context context, MarkerOptions markerOptions) {
        try {
            markerOptions.icon(drawableToDescriptor(context, R.drawable.ic_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public static void setDefaultHmsIcon(Context context, com.huawei.hms.maps.model.Marker marker){
        try {
            marker.setIcon(drawableToHmsDescriptor(context, R.drawable.ic_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public static void applyDefaultHmsIcon(Context context, com.huawei.hms.maps.model.MarkerOptions markerOptions) {
        try {
            markerOptions.icon(drawableToHmsDescriptor(context, R.drawable.ic_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Same as setDefaultIcon but with the selected-office drawable, so a marker can be toggled
     * between the two in place.
     */
    public static void setSelectedIcon(Context context, Marker marker){
        try {
            marker.setIcon(drawableToDescriptor(context, R.drawable.ic_selected_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public static void applySelectedIcon(Context context, MarkerOptions markerOptions) {
        try {
            markerOptions.icon(drawableToDescriptor(context, R.drawable.ic_selected_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public static void setSelectedHmsIcon(Context context, com.huawei.hms.maps.model.Marker marker){
        try {
            marker.setIcon(drawableToHmsDescriptor(context, R.drawable.ic_selected_office_marker));
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
