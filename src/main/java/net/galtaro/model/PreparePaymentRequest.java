/*
 * Request body for preparing a card payment, holding shipment numbers as strings, an amount, a
 * currency, new-card details, billing details and a promo code. Every field is marked @Expose, so
 * a Gson instance configured to require that annotation still includes all of them. A request is
 * built either through the full constructor or empty and then filled with setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreparePaymentRequest
{
	@Expose
	@SerializedName("ShipmentNumbers")
	private List<String> shipmentNumbers;
	/**
	 * The boxed Double lets the amount stay null until setAmount is called.
	 */
	@Expose
	@SerializedName("Amount")
	private Double amount;
	@Expose
	@SerializedName("Currency")
	private String currency;
	@Expose
	@SerializedName("CardDetails")
	private CardForNewCardPaymentRequest cardDetails;
	@Expose
	@SerializedName("BillingDetails")
	private BillingDetails billingDetails;
	@Expose
	@SerializedName("PromoCode")
	private String promoCode;

	public PreparePaymentRequest(List<String> shipmentNumbers, Double amount, String currency, CardForNewCardPaymentRequest cardDetails, BillingDetails billingDetails, String promoCode)
	{
		this.shipmentNumbers = shipmentNumbers;
		this.amount = amount;
		this.currency = currency;
		this.cardDetails = cardDetails;
		this.billingDetails = billingDetails;
		this.promoCode = promoCode;
	}

	/**
	 * Only shipmentNumbers is set explicitly, but the other fields also default to null, so an
	 * empty request starts with every field null.
	 */
	public PreparePaymentRequest()
	{
		this.shipmentNumbers = null;
	}

	public Double getAmount()
	{
		return amount;
	}

	public BillingDetails getBillingDetails()
	{
		return billingDetails;
	}

	public CardForNewCardPaymentRequest getCardDetails()
	{
		return cardDetails;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getPromoCode()
	{
		return promoCode;
	}

	public List<String> getShipmentNumbers()
	{
		return shipmentNumbers;
	}

	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	public void setBillingDetails(BillingDetails billingDetails)
	{
		this.billingDetails = billingDetails;
	}

	public void setCardDetails(CardForNewCardPaymentRequest cardDetails)
	{
		this.cardDetails = cardDetails;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setPromoCode(String promoCode)
	{
		this.promoCode = promoCode;
	}

	public void setShipmentNumbers(List<String> shipmentNumbers)
	{
		this.shipmentNumbers = shipmentNumbers;
	}
}
