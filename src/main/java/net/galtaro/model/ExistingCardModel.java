/*
 * Represents a saved payment card: its guid, holder name, numeric and text type, first six and
 * last four digits, expiry date and card bin. All are set through the constructor and read through
 * getters. Value equality over all eight fields lets two cards be compared, or used as keys in
 * hashed collections.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

public class ExistingCardModel implements java.io.Serializable {

    @SerializedName("guid")
    private String guid;

    @SerializedName("name")
    private String name;

    @SerializedName("typeId")
    private int typeId;

    @SerializedName("type")
    private String type;

    @SerializedName("first6Digits")
    private String firstSixDigits;

    public String getCardBin() {
        return cardBin;
    }

    @SerializedName("last4Digits")
    private String lastFourDigits;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("cardBin")
    private String cardBin;

    public String getType() {
        return type;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }


    public String getGuid() {
        return guid;
    }


    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * This is the only place fields are assigned; there are no setters, so a changed card needs a
     * new instance.
     */
    public ExistingCardModel(String guid, String name, int typeId, String type, String firstSixDigits, String lastFourDigits, String expiryDate, String cardBin) {
        this.guid = guid;
        this.name = name;
        this.typeId = typeId;
        this.type = type;
        this.firstSixDigits = firstSixDigits;
        this.lastFourDigits = lastFourDigits;
        this.expiryDate = expiryDate;
        this.cardBin = cardBin;
    }

    /**
     * Compares typeId first, then each string field in turn; two nulls count as equal, and a null
     * never equals a value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExistingCardModel that = (ExistingCardModel) o;

        if (typeId != that.typeId) return false;
        if (guid != null ? !guid.equals(that.guid) : that.guid != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (firstSixDigits != null ? !firstSixDigits.equals(that.firstSixDigits) : that.firstSixDigits != null)
            return false;
        if (lastFourDigits != null ? !lastFourDigits.equals(that.lastFourDigits) : that.lastFourDigits != null)
            return false;
        if (expiryDate != null ? !expiryDate.equals(that.expiryDate) : that.expiryDate != null)
            return false;
        return cardBin != null ? cardBin.equals(that.cardBin) : that.cardBin == null;

    }

    /**
     * Combines the field hashes in the same order that equals checks them, multiplying the running
     * value by 31 at each step and letting int overflow wrap. With every string null and typeId 2,
     * the steps give 0, 0, 2, 62, 1922, 59582, 1847042 and finally 57258302.
     */
    @Override
    public int hashCode() {
        int result = guid != null ? guid.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + typeId;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (firstSixDigits != null ? firstSixDigits.hashCode() : 0);
        result = 31 * result + (lastFourDigits != null ? lastFourDigits.hashCode() : 0);
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 31 * result + (cardBin != null ? cardBin.hashCode() : 0);
        return result;
    }
}
