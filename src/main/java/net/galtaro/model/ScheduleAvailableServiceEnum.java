/*
 * Gson maps the service codes "0" through "5", sent as JSON strings, onto these named constants; a
 * code outside that set matches no constant.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

public enum ScheduleAvailableServiceEnum {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    DELIVERY,
    @SerializedName("2")
    PICKUP_FROM_BRANCH,
    @SerializedName("3")
    UNKNOWN,
    @SerializedName("4")
    PICKUP_FROM_LOCKER,
    @SerializedName("5")
    PICKUP_FROM_THIRD_PARTY_LOCATION,
}
