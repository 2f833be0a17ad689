/*
 * Turns a coordinate into an address, returning LiveData of a DataWrapper that the caller observes
 * for the result.
 */
package net.galtaro.client;

import androidx.lifecycle.LiveData;

import net.galtaro.client.livedata.DataWrapper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;

public interface IReverseGeoCodeManager {
    LiveData<DataWrapper<AddressModel>> reverseGeocode(Coordinate coordinate, boolean checkCountry);
}
