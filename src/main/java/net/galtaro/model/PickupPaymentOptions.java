/*
 * Pickup payment choices, which Gson reads and writes as "1" for ONLINE and "2" for CASH rather
 * than by name.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

public enum PickupPaymentOptions
{
	@SerializedName("1") ONLINE, @SerializedName("2") CASH;
}
