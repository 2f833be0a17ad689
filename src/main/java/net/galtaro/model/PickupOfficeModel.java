/*
 * Describes a pickup office as an IOfficeModel, with name, working days and hours, address, phone,
 * coordinates, a start and end date and a list of disabled dates. The constructor takes every
 * field except distance, which is set later through setDistance. The nested Builder collects the
 * same values through chained setters and hands them to the constructor in build. Some interface
 * methods delegate or return fixed values: getDescription returns the name, getPhoneNumber returns
 * the phone, and getType returns null.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupOfficeModel implements IOfficeModel
{
	@SerializedName("id")   
	private int id;
	@SerializedName("name")   
	private String name;
	@SerializedName("workingDays")   
	private String workingDays;
	@SerializedName("workingHours")   
	private String workingHours;
	@SerializedName("address")   
	private String address;
	@SerializedName("phone")   
	private String phone;
	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;
	@SerializedName("startDate")
	private String startDate;
	@SerializedName("endDate")
	private String endDate;
	@SerializedName("disabledDates")
	private List<String> disabledDates;

	/**
	 * Stays 0.0 until setDistance is called; it is the only field that changes after construction.
	 */
	private double distance;
	private BusinessWorkingDays businessWorkingDays;

	public PickupOfficeModel(int id, String name, String workingDays, String workingHours, String address, String phone, double latitude, double longitude, String startDate, String endDate, List<String> disabledDates, BusinessWorkingDays businessWorkingDays)
	{
		this.id = id;
		this.name = name;
		this.workingDays = workingDays;
		this.workingHours = workingHours;
		this.address = address;
		this.phone = phone;
		this.latitude = latitude;
		this.longitude = longitude;
		this.startDate = startDate;
		this.endDate = endDate;
		this.disabledDates = disabledDates;
		this.businessWorkingDays = businessWorkingDays;
	}

	@Override
	public String getAddress()
	{
		return address;
	}

	@Override
	public BusinessWorkingDays getBusinessWorkingDays()
	{
		return businessWorkingDays;
	}

	/**
	 * The office name serves as its description.
	 */
	@Override
	public String getDescription()
	{
		return getName();
	}

	public List<String> getDisabledDates()
	{
		return disabledDates;
	}

	@Override
	public double getDistance()
	{
		return distance;
	}

	public String getEndDate()
	{
		return endDate;
	}

	/**
	 * The primitive fields are boxed to Integer and Double here to match the interface's return
	 * types.
	 */
	@Override
	public Integer getId()
	{
		return id;
	}

	@Override
	public Double getLatitude()
	{
		return latitude;
	}

	@Override
	public Double getLongitude()
	{
		return longitude;
	}

	public String getName()
	{
		return name;
	}

	public String getPhone()
	{
		return phone;
	}

	@Override
	public String getPhoneNumber()
	{
		return getPhone();
	}

	public String getStartDate()
	{
		return startDate;
	}

	/**
	 * Returns null for every instance, so callers must handle null rather than expect an empty
	 * list.
	 */
	@Override
	public List<OfficeType> getType()
	{
		return null;
	}

	@Override
	public String getWorkingDays()
	{
		return workingDays;
	}

	@Override
	public String getWorkingHours()
	{
		return workingHours;
	}

	@Override
	public void setDistance(double distance)
	{
		this.distance = distance;
	}

	/**
	 * Any setter that is not called leaves its Java default, which is 0 for id and the coordinates
	 * and null for the rest. The setters can be called in any order. build can run repeatedly, and
	 * each model it returns shares the same disabledDates list reference.
	 */
	public static class Builder
	{
		private int id;
		private String name;
		private String workingDays;
		private String workingHours;
		private String address;
		private String phone;
		private double latitude;
		private double longitude;
		private String startDate;
		private String endDate;
		private List<String> disabledDates;
		private BusinessWorkingDays businessWorkingDays;

		/**
		 * Passes the fields in the constructor's parameter order, so adding a field means updating
		 * the Builder, this call and the constructor together.
		 */
		public PickupOfficeModel build()
		{
			return new PickupOfficeModel(id, name, workingDays, workingHours, address, phone, latitude, longitude, startDate, endDate, disabledDates, businessWorkingDays);
		}

		public Builder setAddress(String address)
		{
			this.address = address;
			return this;
		}

		public Builder setBusinessWorkingDays(BusinessWorkingDays businessWorkingDays)
		{
			this.businessWorkingDays = businessWorkingDays;
			return this;
		}

		public Builder setDisabledDates(List<String> disabledDates)
		{
			this.disabledDates = disabledDates;
			return this;
		}

		public Builder setEndDate(String endDate)
		{
			this.endDate = endDate;
			return this;
		}

		public Builder setId(int id)
		{
			this.id = id;
			return this;
		}

		public Builder setLatitude(double latitude)
		{
			this.latitude = latitude;
			return this;
		}

		public Builder setLongitude(double longitude)
		{
			this.longitude = longitude;
			return this;
		}

		public Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public Builder setPhone(String phone)
		{
			this.phone = phone;
			return this;
		}

		public Builder setStartDate(String startDate)
		{
			this.startDate = startDate;
			return this;
		}

		public Builder setWorkingDays(String workingDays)
		{
			this.workingDays = workingDays;
			return this;
		}

		public Builder setWorkingHours(String workingHours)
		{
			this.workingHours = workingHours;
			return this;
		}
	}
}
