/*
 * Holds three flags that tell whether the delivery, outlet and locker options are available; they
 * are set once and read through the is-getters.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryServicesModel implements Serializable {
    @SerializedName("delivery")
    private boolean delivery;

    public boolean isDelivery() {
        return delivery;
    }

    public boolean isOutlet() {
        return outlet;
    }

    public boolean isLocker() {
        return locker;
    }

    @SerializedName("outlet")
    private boolean outlet;

    @SerializedName("locker")
    private boolean locker;


    /**
     * The Boolean arguments are unboxed into primitive fields, so passing null for any of them
     * throws NullPointerException.
     */
    public DeliveryServicesModel(Boolean delivery, Boolean outlet, Boolean locker) {
        this.delivery = delivery;
        this.outlet = outlet;
        this.locker = locker;
    }
}
