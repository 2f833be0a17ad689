/*
 * Wraps a list of address ids so that Gson serializes it under the key "AddressesIds" for a delete
 * request.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeleteAddressRequest implements Serializable {
    @SerializedName("AddressesIds")
    private List<Integer> addressesIds;


    public DeleteAddressRequest(List<Integer> addressIds) {
        this.addressesIds = addressIds;
    }

}
