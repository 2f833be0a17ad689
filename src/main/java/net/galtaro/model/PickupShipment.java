/*
 * Request body for a pickup shipment, holding the consignee's address and contact, the shipment
 * details, a product type, a promo code, an address-book flag and additional properties. The
 * constructor sets the first four. The flag and the additional properties are set afterwards
 * through their setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.galtaro.model.pickup.PickupAdditionalProperties;

public class PickupShipment implements Serializable
{

	@SerializedName("consignee")
	private PickupShipmentUserInfo consignee;
	@SerializedName("details")
	private PickupShipmentDetails details;
	@SerializedName("productType")
	private String productType;
	@SerializedName("promoCode")
	private String promoCode;
	/**
	 * The field name starts with an uppercase letter, unlike the others. It defaults to false and
	 * has no getter; it is written only through setSaveConsigneeInAddressBook.
	 */
	@SerializedName("SaveConsigneeInAddressBook")
	private boolean SaveConsigneeInAddressBook;
	@SerializedName("AdditionalProperties")
	private PickupAdditionalProperties pickupAdditionalProperties;


	public PickupShipment(PickupShipmentUserInfo consignee, PickupShipmentDetails details, String productType, String promoCode)
	{
		this.consignee = consignee;
		this.details = details;
		this.productType = productType;
		this.promoCode = promoCode;
	}

	public PickupShipmentUserInfo getConsignee()
	{
		return consignee;
	}

	public PickupShipmentDetails getDetails()
	{
		return details;
	}

	public PickupAdditionalProperties getPickupAdditionalProperties()
	{
		return pickupAdditionalProperties;
	}

	public String getProductType()
	{
		return productType;
	}

	public String getPromoCode()
	{
		return promoCode;
	}

	public void setPickupAdditionalProperties(PickupAdditionalProperties pickupAdditionalProperties)
	{
		this.pickupAdditionalProperties = pickupAdditionalProperties;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the assignment
	 * targets the uppercase field.
	 */
	public void setSaveConsigneeInAddressBook(boolean saveConsigneeInAddressBook)
	{
		SaveConsigneeInAddressBook = saveConsigneeInAddressBook;
	}
}
