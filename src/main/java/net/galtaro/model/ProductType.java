/*
 * A product type with a code, which Gson reads from the "code" key into the productType field, and
 * a display name. equals and hashCode cover both fields. getProductResource maps the code to an
 * icon through ProductTypeResource.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductType implements Serializable
{
	@SerializedName("code")
	private String productType;
	@SerializedName("name")
	private String name;
	public ProductType(String productType, String name)
	{
		this.productType = productType;
		this.name = name;
	}

	/**
	 * Two product types are equal only when both code and name match null-safely; the same code
	 * with different names gives unequal objects.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ProductType that = (ProductType) o;

		if (productType != null ? !productType.equals(that.productType) : that.productType != null) return false;
		return name != null ? name.equals(that.name) : that.name == null;

	}

	@Override
	public int hashCode()
	{
		int result = productType != null ? productType.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}


	/**
	 * Returns the productType field, which holds the JSON "code" value.
	 */
	public String getCode()
	{
		return productType;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The lookup ignores case, so "dpx" resolves to DPX and gives day_pack. A null, empty or
	 * unknown code falls back to UNKNOWN and gives no_image.
	 */
	public int getProductResource()
	{
		return ProductTypeResource.fromProductTypeCode(productType).getImage();
	}

	/**
	 * The name takes part in equals and hashCode, so renaming an instance already stored in a
	 * HashSet or used as a HashMap key breaks lookups for it.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
