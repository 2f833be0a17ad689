/*
 * Holds a priced charge together with its promo-code outcome. All nine values come in through the
 * constructor and are only read afterwards, since the class has no setters.
 */
package net.galtaro.model;

import java.io.Serializable;

public class ChargesModel implements Serializable {
    private String type;
    private double originalAmount;
    private double newAmount;
    private double discount;
    private String currency;
    private boolean payableOnline;
    private boolean validPromoCode;
    private String promoCode;
    private String promoCodeDescription;

    /**
     * The three doubles sit side by side and share a type, so swapping originalAmount, newAmount
     * or discount still compiles. No relation between them is computed or checked here, so
     * discount need not equal originalAmount minus newAmount.
     */
    public ChargesModel(String type, double originalAmount, double newAmount, double discount, String currency, boolean payableOnline, boolean validPromoCode, String promoCode, String promoCodeDescription) {
        this.type = type;
        this.originalAmount = originalAmount;
        this.newAmount = newAmount;
        this.discount = discount;
        this.currency = currency;
        this.payableOnline = payableOnline;
        this.validPromoCode = validPromoCode;
        this.promoCode = promoCode;
        this.promoCodeDescription = promoCodeDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscount() {
        return discount;
    }

    public double getNewAmount() {
        return newAmount;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoCodeDescription() {
        return promoCodeDescription;
    }

    public String getType() {
        return type;
    }

    public boolean isPayableOnline() {
        return payableOnline;
    }

    public boolean isValidPromoCode() {
        return validPromoCode;
    }
}
