/*
 * Holds a payment token with its owner's email, a lifetime in expiresIn, and issue and expiry
 * timestamps kept as raw strings. Only the expiry is parsed, and that happens on each
 * getExpiresUtc call through DateHelper using Format.isoDateTime.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

import net.galtaro.client.Format;
import net.galtaro.helpers.DateHelper;

public class PaymentToken implements Serializable
{
	private String email;
	private String paymentToken;
	private int expiresIn;
	private String issuedUtc;
	private String expiresUtc;

	/**
	 * Stores every value as given and parses nothing, so a malformed expiry string surfaces only
	 * when getExpiresUtc is called.
	 */
	public PaymentToken(String email, String paymentToken, int expiresIn, String issuedUtc, String expiresUtc) throws ParseException
	{
		this.email = email;
		this.paymentToken = paymentToken;
		this.expiresIn = expiresIn;
		this.issuedUtc = issuedUtc;
		this.expiresUtc = expiresUtc;

	}

	public String getEmail()
	{
		return email;
	}

	public int getExpiresIn()
	{
		return expiresIn;
	}

	/**
	 * Parses on every call and throws ParseException when expiresUtc does not match
	 * Format.isoDateTime.
	 */
	public Calendar getExpiresUtc() throws ParseException
	{
		return DateHelper.parseCalendar(expiresUtc, Format.isoDateTime);
	}

	public String getIssuedUtc()
	{
		return issuedUtc;
	}

	public String getPaymentToken()
	{
		return paymentToken;
	}
}
