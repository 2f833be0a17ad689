/*
 * Measures the straight-line distance in metres between two map coordinates through
 * Location.distanceTo, and formats metres as kilometres with one decimal.
 */
package net.galtaro.helpers;

import android.location.Location;

import java.util.Locale;

import org.xms.g.maps.model.LatLng;

public class DistanceHelper {
    public static float distanceBetween(LatLng firstLatLng, LatLng secondLatLng) {
        Location firstLocation = new Location("");
        firstLocation.setLatitude(firstLatLng.getLatitude());
        firstLocation.setLongitude(firstLatLng.getLongitude());

        Location secondLocation = new Location("");
        secondLocation.setLatitude(secondLatLng.getLatitude());
        secondLocation.setLongitude(secondLatLng.getLongitude());

        return firstLocation.distanceTo(secondLocation);
    }

    private static double roundToOneDecimal(double value) {
        double decimalPlaces = 1;
        int scale = (int) Math.pow(10, decimalPlaces);
        // Scale is 10, so 1.23456 becomes round(12.3456) / 10 = 1.2.
        return (double) Math.round(value * scale) / scale;
    }

    public static String formatDistance(double meterDistance, String unitPrefix) {
        double kilometres = roundToOneDecimal(meterDistance / 1000);
        // 1234.56 m becomes 1.2 before formatting; the default locale picks the decimal separator,
        // and unitPrefix follows after a space.
        return String.format(Locale.getDefault(), "%.1f %s", kilometres, unitPrefix);
    }
}
