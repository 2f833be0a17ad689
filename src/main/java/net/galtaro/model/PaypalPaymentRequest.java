/*
 * Request body for a PayPal payment, carrying shipment ids and a promo code under the same keys
 * that PaymentSummaryRequest uses.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaypalPaymentRequest
{
	/**
	 * The initializer sets "USD", and no constructor argument or setter changes it, so every
	 * request built here is sent in USD.
	 */
	@SerializedName("PaymentCurrency")
	private String settlementCurrency = "USD";
	@SerializedName("ShipmentIds")
	private List<Long> shipmentsToSettle;
	@SerializedName("PromoCode")
	private String promoCode;

	public PaypalPaymentRequest(List<Long> shipmentsToSettle, String promoCode)
	{
		this.shipmentsToSettle = shipmentsToSettle;
		this.promoCode = promoCode;
	}

	public String getPromoCode()
	{
		return promoCode;
	}

	public String getSettlementCurrency()
	{
		return settlementCurrency;
	}

	public List<Long> getShipmentsToSettle()
	{
		return shipmentsToSettle;
	}
}
