/*
 * Lists the card, currency and shipment data that a payment request exposes, plus a settable promo
 * code.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.List;

public interface IPaymentRequest extends Serializable {

    String getCardBin();

    String getCurrency();

    String getCardHolderName();

    int getCardType();

    List<Long> getShipmentIds();

    String getFirstSixDigits();

    void setPromoCode(String promoCode);
}
