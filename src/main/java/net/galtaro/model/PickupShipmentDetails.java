/*
 * Details section of a pickup shipment, holding the total weight, customs value, goods
 * description, shipping charges, a list of services and a cash-on-delivery amount. Each value sits
 * under its own Gson key. The constructor sets every field once, and there are no setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PickupShipmentDetails implements Serializable
{
	@SerializedName("totalActualWeight")
	private Weight totalActualWeight;
	@SerializedName("customsValueAmount")
	private ChargesAmount customsValueAmount;
	/**
	 * The key is capitalized, unlike most keys in this class, so a rename must keep the exact key
	 * string.
	 */
	@SerializedName("GoodsDescription")
	private String goodsDescription;
	@SerializedName("shippingChargesAmount")
	private ChargesAmount shippingChargesAmount;
	@SerializedName("services")
	private List<String> services;
	/**
	 * The key "CODValueAmount" must keep this exact casing. This field has no getter here.
	 */
	@SerializedName("CODValueAmount")
	private ChargesAmount codValueAmount;

	public PickupShipmentDetails(Weight totalActualWeight, ChargesAmount customsValueAmount, String goodsDescription, ChargesAmount shippingChargesAmount, List<String> services, ChargesAmount codValueAmount)
	{
		this.totalActualWeight = totalActualWeight;
		this.customsValueAmount = customsValueAmount;
		this.goodsDescription = goodsDescription;
		this.shippingChargesAmount = shippingChargesAmount;
		this.services = services;
		this.codValueAmount = codValueAmount;
	}

	public ChargesAmount getCustomsValueAmount()
	{
		return customsValueAmount;
	}

	public String getGoodsDescription()
	{
		return goodsDescription;
	}

	public List<String> getServices()
	{
		return services;
	}

	public ChargesAmount getShippingChargesAmount()
	{
		return shippingChargesAmount;
	}

	public Weight getTotalActualWeight()
	{
		return totalActualWeight;
	}
}
