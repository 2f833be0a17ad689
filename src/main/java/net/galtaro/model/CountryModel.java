/*
 * Describes one country: its name, two- and three-letter codes, phone code, capital-city
 * Coordinate, currency, and whether a post code is required. The two constructors differ only in
 * currency, which the six-argument one leaves null. equals and hashCode cover all seven fields
 * null-safely, so they also depend on Coordinate's own equals and hashCode. toString lists the
 * fields by reflection, and getFlagResource turns the two-letter code into a flag int through
 * CountryFlag.
 */
package net.galtaro.model;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import net.galtaro.maps.Coordinate;

public class CountryModel implements Serializable {
    private String country;
    private String iso2LetterCode;
    private String iso3LetterCode;
    private String phoneCode;
    private Coordinate capitalCity;
    /**
     * Null when the six-argument constructor is used. equals treats that null as a value, so a
     * country built without a currency is not equal to one built with a currency.
     */
    private String currency;
    private boolean postCodeRequired;

    public CountryModel(String country, String iso2LetterCode, String iso3LetterCode, String phoneCode, Coordinate capitalCity, boolean postCodeRequired) {
        this.country = country;
        this.iso2LetterCode = iso2LetterCode;
        this.iso3LetterCode = iso3LetterCode;
        this.phoneCode = phoneCode;
        this.capitalCity = capitalCity;
        this.postCodeRequired = postCodeRequired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryModel that = (CountryModel) o;

        if (postCodeRequired != that.postCodeRequired) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (iso2LetterCode != null ? !iso2LetterCode.equals(that.iso2LetterCode) : that.iso2LetterCode != null)
            return false;
        if (iso3LetterCode != null ? !iso3LetterCode.equals(that.iso3LetterCode) : that.iso3LetterCode != null)
            return false;
        if (phoneCode != null ? !phoneCode.equals(that.phoneCode) : that.phoneCode != null)
            return false;
        if (capitalCity != null ? !capitalCity.equals(that.capitalCity) : that.capitalCity != null)
            return false;
        return !(currency != null ? !currency.equals(that.currency) : that.currency != null);

    }

    @Override
    public int hashCode() {
        int result = country != null ? country.hashCode() : 0;
        result = 31 * result + (iso2LetterCode != null ? iso2LetterCode.hashCode() : 0);
        result = 31 * result + (iso3LetterCode != null ? iso3LetterCode.hashCode() : 0);
        result = 31 * result + (phoneCode != null ? phoneCode.hashCode() : 0);
        result = 31 * result + (capitalCity != null ? capitalCity.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (postCodeRequired ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        sb.append(this.getClass().getName());
        sb.append(" Object {");
        sb.append(newLine);
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            sb.append("  ");
            try {
                sb.append(field.getName());
                sb.append(": ");
                // If get throws IllegalAccessException, the name and ": " are already appended, so
                // that line ends with no value, and the message is logged under the tag
                // "Exception".
                sb.append(field.get(this));
            } catch (IllegalAccessException e) {
                Log.e("Exception", e.getMessage());
            }
            sb.append(newLine);
        }
        sb.append("}");
        return sb.toString();
    }

    public CountryModel(String country, String iso2LetterCode, String iso3LetterCode, String phoneCode, Coordinate capitalCity,
                        String currency, boolean postCodeRequired) {
        this.country = country;
        this.iso2LetterCode = iso2LetterCode;
        this.iso3LetterCode = iso3LetterCode;
        this.phoneCode = phoneCode;
        this.capitalCity = capitalCity;
        this.currency = currency;
        this.postCodeRequired = postCodeRequired;
    }

    public Coordinate getCapitalCityCoordinate() {
        return capitalCity;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public int getFlagResource() {
        // Delegates to CountryFlag.fromCountryCode, so a null or unmatched code gives UNKNOWN's
        // int instead of an exception, while "fr" gives FR's.
        return CountryFlag.fromCountryCode(iso2LetterCode).getFlag();
    }

    public String getIso2LetterCode() {
        return iso2LetterCode;
    }

    public String getIso3LetterCode() {
        return iso3LetterCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public boolean isPostCodeRequired() {
        return postCodeRequired;
    }
}
