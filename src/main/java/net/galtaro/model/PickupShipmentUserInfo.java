/*
 * Pairs an address with a contact for one party of a shipment, sent as "Address" and "Contact";
 * PickupShipment uses it for the consignee. Both values are fixed at construction.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

public class PickupShipmentUserInfo
{
	@SerializedName("Address")
	private AddressModel addressModel;
	@SerializedName("Contact")
	private ContactModel contactModel;

	public PickupShipmentUserInfo(AddressModel addressModel, ContactModel contactModel)
	{
		this.addressModel = addressModel;
		this.contactModel = contactModel;
	}

	public AddressModel getAddressModel()
	{
		return addressModel;
	}

	public ContactModel getContactModel()
	{
		return contactModel;
	}
}
