/*
 * Request body for fetching a payment summary, holding shipment ids, a promo code, a payment
 * currency and card details under capitalized Gson keys. equals and hashCode cover all four
 * fields, so requests with the same contents compare equal and hash alike.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentSummaryRequest implements Serializable
{
	/**
	 * Ids are Long here, while PaymentSummaryModel.getShipmentsIds returns Integer values.
	 */
	@SerializedName("ShipmentIds")
	private List<Long> shipmentsToSettle;
	@SerializedName("PromoCode")
	private String promoCode;
	@SerializedName("PaymentCurrency")
	private String settlementCurrency;
	@SerializedName("CardDetails")
	private CardDetailsForPaymentSummaryRequest cardDetails;
	

	public PaymentSummaryRequest(List<Long> shipmentsToSettle, String promoCode, String settlementCurrency, CardDetailsForPaymentSummaryRequest cardDetails)
	{
		this.shipmentsToSettle = shipmentsToSettle;
		this.promoCode = promoCode;
		this.settlementCurrency = settlementCurrency;
		this.cardDetails = cardDetails;
	}

	/**
	 * Compares each field null-safely. List equality depends on order, so [1, 2] and [2, 1] are
	 * different requests. cardDetails is compared through its own equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PaymentSummaryRequest that = (PaymentSummaryRequest) o;

		if (shipmentsToSettle != null ? !shipmentsToSettle.equals(that.shipmentsToSettle) : that.shipmentsToSettle != null)
			return false;
		if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null) return false;
		if (settlementCurrency != null ? !settlementCurrency.equals(that.settlementCurrency) : that.settlementCurrency != null)
			return false;
		return cardDetails != null ? cardDetails.equals(that.cardDetails) : that.cardDetails == null;

	}

	/**
	 * Combines the same four fields as equals, each multiplied in with 31, and a null field
	 * contributes 0. This keeps the hash consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		int result = shipmentsToSettle != null ? shipmentsToSettle.hashCode() : 0;
		result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
		result = 31 * result + (settlementCurrency != null ? settlementCurrency.hashCode() : 0);
		result = 31 * result + (cardDetails != null ? cardDetails.hashCode() : 0);
		return result;
	}

	public CardDetailsForPaymentSummaryRequest getCardDetails()
	{
		return cardDetails;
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

	@Override
	public String toString()
	{
		// Quotes the two strings; the list and the card details print through their own toString.
		return "PaymentSummaryRequest{" +
				"shipmentsToSettle=" + shipmentsToSettle +
				", promoCode='" + promoCode + '\'' +
				", settlementCurrency='" + settlementCurrency + '\'' +
				", cardDetails=" + cardDetails +
				'}';
	}
}
