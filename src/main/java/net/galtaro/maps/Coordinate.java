/*
 * Holds a latitude/longitude pair that Gson can read from either the full names or "lat"/"lng". It
 * compares by exact double value and converts to a map LatLng.
 */
package net.galtaro.maps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xms.g.maps.model.LatLng;

public class Coordinate implements Serializable {
    @SerializedName(value = "latitude", alternate = "lat")
    private double latitude;
    @SerializedName(value = "longitude", alternate = "lng")
    private double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinate that = (Coordinate) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hash below.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        return Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folding the two halves of the 64-bit pattern with XOR follows the Double.hashCode
        // scheme, so equal coordinates always hash alike.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isNotOnZeroZero() {
        // Returns false if either axis is exactly zero, for example (0.0, 12.5), not only for the
        // point (0, 0).
        return this.latitude != 0 && this.longitude != 0;
    }

    public LatLng toLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public String toString() {
        return "Coordinate{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
