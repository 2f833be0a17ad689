package net.galtaro.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class for runtime permissions handling.
 */
public class PermissionsHelper {

    // Location permissions required for the app
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Request location permissions for an Activity
     * @param activity The activity requesting permissions
     * @param requestCode The request code to identify this request
     */
    public static void requestLocationPermissions(AppCompatActivity activity, int requestCode) {
        // Only permissions that are not yet granted go into the request.
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(new String[0]),
                    requestCode);
        } else {
            // When everything is already granted, the activity's own result callback is called
            // directly with all-granted results. Callers therefore handle both paths in
            // onRequestPermissionsResult.
            int[] grantResults = new int[LOCATION_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode,
                    LOCATION_PERMISSIONS,
                    grantResults);
        }
    }

    /**
     * Request location permissions for a Fragment
     * @param fragment The fragment requesting permissions
     * @param requestCode The request code to identify this request
     */
    public static void requestFragmentLocationPermissions(Fragment fragment, int requestCode) {
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : LOCATION_PERMISSIONS) {
            // requireContext throws if the fragment is not attached.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            // Fragment.requestPermissions delivers the result to the fragment's callback, not the
            // activity's.
            fragment.requestPermissions(permissionsToRequest.toArray(new String[0]), requestCode);
        } else {
            int[] grantResults = new int[LOCATION_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            fragment.onRequestPermissionsResult(requestCode,
                    LOCATION_PERMISSIONS,
                    grantResults);
        }
    }

    /**
     * Check if all required location permissions are granted
     * @param context The context to check permissions
     * @return true if all permissions are granted
     */
    public static boolean hasLocationPermissions(Context context) {
        // Returns false as soon as one listed permission is missing.
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
