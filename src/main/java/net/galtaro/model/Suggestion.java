/*
 * Location suggestion whose fields are all public final and set once in the constructor. The JSON
 * keys geometry, rank, distance and place map to the renamed fields. distanceInKM is an Integer,
 * so it can be null.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.galtaro.maps.Coordinate;

public final  class Suggestion implements Serializable {
    public final  String words;
    @SerializedName("geometry")
    public final Coordinate latLng;
    @SerializedName("rank")
    public final  double score;
    @SerializedName("distance")
    public final  Integer distanceInKM;
    public final  String country;
    @SerializedName("place")
    public final  String nearestPlaceName;

    public Suggestion(String words, Coordinate latLng, double score, Integer distanceInKM, String country, String nearestPlaceName) {
        this.words = words;
        this.latLng = latLng;
        this.score = score;
        this.distanceInKM = distanceInKM;
        this.country = country;
        this.nearestPlaceName = nearestPlaceName;
    }
}
