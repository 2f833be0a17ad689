/*
 * Holds a payment summary: charge totals, a currency, a per-shipment breakdown that Gson reads
 * from the "shipments" key, and merchant settings. Several derived getters read only the first
 * shipment in that list. Currency, promo code description and promo validity all come from element
 * 0, and the last two also come from its first charge, so the order of the list matters.
 * getShipmentsIds maps every shipment to its id. No constructor or setter here assigns
 * merchantSettings, so it stays null unless deserialization fills it.
 */
package net.galtaro.model;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentSummaryModel implements Serializable
{
	private double totalCollectCharge;
	private double totalCustomsCharge;
	private double totalCashOnDeliveryCharge;
	private double discountOnCollectCharge;
	private double totalPayableCharges;
	private String currency;
	/**
	 * The getters below that derive currency and promo data read element 0 of this list.
	 */
	@SerializedName("shipments")
	private List<PaymentSummaryShipmentModel> paymentSummaryShipmentModels;
	private MerchantModel merchantSettings;

	/**
	 * Leaves currency null; getCurrency still answers from the shipments when this list is
	 * non-null.
	 */
	public PaymentSummaryModel(double totalCollectCharge, double totalCustomsCharge, double totalCashOnDeliveryCharge, double discountOnCollectCharge, double totalPayableCharges, List<PaymentSummaryShipmentModel> paymentSummaryShipmentModels)
	{
		this.totalCollectCharge = totalCollectCharge;
		this.totalCustomsCharge = totalCustomsCharge;
		this.totalCashOnDeliveryCharge = totalCashOnDeliveryCharge;
		this.discountOnCollectCharge = discountOnCollectCharge;
		this.totalPayableCharges = totalPayableCharges;
		this.paymentSummaryShipmentModels = paymentSummaryShipmentModels;
	}

	public PaymentSummaryModel(double totalCollectCharge, double totalCustomsCharge, double totalCashOnDeliveryCharge, double discountOnCollectCharge, double totalPayableCharges, String currency, List<PaymentSummaryShipmentModel> paymentSummaryShipmentModels)
	{
		this.totalCollectCharge = totalCollectCharge;
		this.totalCustomsCharge = totalCustomsCharge;
		this.totalCashOnDeliveryCharge = totalCashOnDeliveryCharge;
		this.discountOnCollectCharge = discountOnCollectCharge;
		this.totalPayableCharges = totalPayableCharges;
		this.currency = currency;
		this.paymentSummaryShipmentModels = paymentSummaryShipmentModels;
	}

	public double getDiscountOnCollectCharge()
	{
		return discountOnCollectCharge;
	}

	public MerchantModel getMerchantSettings()
	{
		return merchantSettings;
	}

	public List<PaymentSummaryShipmentModel> getPaymentSummaryShipmentModels()
	{
		return paymentSummaryShipmentModels;
	}

	/**
	 * Collections2.transform gives a lazy view, so copying it into an ArrayList fixes the ids at
	 * call time. The shipment list must be non-null. Example: shipments with ids 7 and 9 give [7,
	 * 9].
	 */
	public List<Integer> getShipmentsIds()
	{
		return new ArrayList<>(Collections2.transform(paymentSummaryShipmentModels, new Function<PaymentSummaryShipmentModel, Integer>()
		{
			@Override
			public Integer apply(PaymentSummaryShipmentModel input)
			{
				return input.getShipmentId();
			}
		}));
	}

	public double getTotalCashOnDeliveryCharge()
	{
		return totalCashOnDeliveryCharge;
	}

	public double getTotalCollectCharge()
	{
		return totalCollectCharge;
	}

	public double getTotalCustomsCharge()
	{
		return totalCustomsCharge;
	}

	public double getTotalPayableCharges()
	{
		return totalPayableCharges;
	}

	/**
	 * A non-null shipment list takes precedence over the currency field, even when the list is
	 * empty. Example: currency "USD" with an empty list returns "". Only a null list falls back to
	 * the field, and then to "" when the field is null too.
	 */
	public String getCurrency()
	{
		if (paymentSummaryShipmentModels != null)
		{
			if (paymentSummaryShipmentModels.size() > 0)
			{
				return paymentSummaryShipmentModels.get(0).getCurrency();
			}
			else
			{
				return "";
			}
		}
		else if (currency != null)
		{
			return currency;
		}
		else
		{
			return "";
		}

	}

	/**
	 * Precondition: the shipment list and the first shipment's charge list must be non-null. An
	 * empty list at either level returns "".
	 */
	public String getPromoCodeDescription()
	{
		if (paymentSummaryShipmentModels.size() > 0 && paymentSummaryShipmentModels.get(0).getPaymentSummaryCharges().size() > 0)
		{
			return paymentSummaryShipmentModels.get(0).getPaymentSummaryCharges().get(0).getPromoCodeDescription();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Follows the same path as getPromoCodeDescription, with the same non-null precondition, and
	 * answers false when either list is empty.
	 */
	public boolean isValidPromoCode()
	{
		if (paymentSummaryShipmentModels.size() > 0 && paymentSummaryShipmentModels.get(0).getPaymentSummaryCharges().size() > 0)
		{
			return paymentSummaryShipmentModels.get(0).getPaymentSummaryCharges().get(0).isValidPromoCode();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Affects getCurrency only while the shipment list is null.
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}
}
