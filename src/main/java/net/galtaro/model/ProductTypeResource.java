/*
 * Maps product type codes to drawable resource ids for their icons, where each constant's name is
 * the code itself. fromProductTypeCode resolves a code string by uppercasing it and calling
 * valueOf, and falls back to UNKNOWN. Many codes share one image.
 */
package net.galtaro.model;

import net.galtaro.R;

import java.util.Locale;

public enum ProductTypeResource
{

	UNKNOWN(R.drawable.no_image),
	CAC(R.drawable.no_image),
	SPX(R.drawable.no_image),
	IBD(R.drawable.no_image),
	DPX(R.drawable.day_pack),
	EPX(R.drawable.day_pack),
	LHS(R.drawable.day_pack),
	MPX(R.drawable.day_pack),
	EDX(R.drawable.day_pack),
	MDX(R.drawable.day_pack),
	PPX(R.drawable.page_pack),
	PDX(R.drawable.page_pack),
	PLX(R.drawable.page_pack),
	GPX(R.drawable.general_pack),
	GDX(R.drawable.general_pack),
	DEC(R.drawable.general_pack),
	OND(R.drawable.general_pack),
	ONP(R.drawable.general_pack),
	PEC(R.drawable.general_pack),
	DEX(R.drawable.express_delivery_services),
	SMD(R.drawable.express_delivery_services),
	PEX(R.drawable.express_delivery_services),
	SMP(R.drawable.express_delivery_services),
	BIO(R.drawable.bio),
	PXP(R.drawable.up_to_5_documents),
	PXD(R.drawable.up_to_5_documents);


	/**
	 * The drawable resource id from R shown for this code.
	 */
	int image;

	ProductTypeResource(int image)
	{
		this.image = image;
	}

	/**
	 * Uppercasing with Locale.ROOT keeps the result independent of the device locale. Example:
	 * "epx" becomes EPX and gives day_pack. An unknown code such as "XYZ" makes valueOf throw
	 * IllegalArgumentException, which is printed and answered with UNKNOWN. A null or empty code
	 * returns UNKNOWN without an exception.
	 */
	public static ProductTypeResource fromProductTypeCode(String productTypeCode)
	{
		if (productTypeCode != null && !productTypeCode.isEmpty())
		{
			try
			{
				return ProductTypeResource.valueOf(productTypeCode.toUpperCase(Locale.ROOT));
			}
			catch (IllegalArgumentException ex)
			{
				ex.printStackTrace();
			}
		}

		return UNKNOWN;
	}

	public int getImage()
	{
		return image;
	}
}
