/*
 * One shipment's entry in a payment summary: its id, its total and currency, and its charges,
 * which Gson reads from the "shipmentCharges" key. The total is exposed three ways: as a raw
 * double, as a ChargesHelper money value built from the total and currency, and as a BigDecimal.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import net.galtaro.helpers.ChargesHelper;

public class PaymentSummaryShipmentModel implements Serializable
{
	private int shipmentId;
	private double totalCharges;
	private String currency;
	@SerializedName("shipmentCharges")
	private List<ChargesModel> paymentSummaryCharges;

	public PaymentSummaryShipmentModel(int shipmentId, double totalCharges,
			String currency, List<ChargesModel> paymentSummaryCharges)
	{
		this.shipmentId = shipmentId;
		this.totalCharges = totalCharges;
		this.currency = currency;
		this.paymentSummaryCharges = paymentSummaryCharges;
	}

	public String getCurrency()
	{
		return currency;
	}

	public List<ChargesModel> getPaymentSummaryCharges()
	{
		return paymentSummaryCharges;
	}

	public int getShipmentId()
	{
		return shipmentId;
	}

	public ChargesHelper.BasicMoney getTotal()
	{
		return ChargesHelper.toBasicMoney(totalCharges, currency);
	}

	public double getTotalCharges()
	{
		return totalCharges;
	}

	/**
	 * Going through Double.toString keeps the shortest decimal form, so 12.1 becomes 12.1. Passing
	 * the double straight to new BigDecimal would give the long binary expansion instead.
	 */
	public BigDecimal getTotalChargesFormattedForPayPal()
	{
		return new BigDecimal(Double.toString(totalCharges));
	}
}
