/*
 * Response to a payment preparation, carrying the merchant track id under "merchantTrackId".
 * @Expose keeps the field included when Gson is configured to require that annotation.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreparePaymentResponse
{
	@Expose
	@SerializedName("merchantTrackId")
	private long merchantTrackId;

	public PreparePaymentResponse(long merchantTrackId)
	{
		this.merchantTrackId = merchantTrackId;
	}

	public long getMerchantTrackId()
	{
		return merchantTrackId;
	}
}
