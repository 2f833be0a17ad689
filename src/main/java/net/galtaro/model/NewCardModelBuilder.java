/*
 * Collects card details through chained setters, each returning the builder itself, and turns them
 * into a CardForNewCardPaymentRequest when build is called.
 */
package net.galtaro.model;

public class NewCardModelBuilder {
    private int type;
    private String CSC;
    private String cardNumber;
    private String holderName;
    private String expiryDate;
    private boolean saveCard;

    public NewCardModelBuilder setCSC(String CSC) {
        this.CSC = CSC;
        return this;
    }

    public NewCardModelBuilder setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public NewCardModelBuilder setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    public NewCardModelBuilder setHolderName(String holderName) {
        this.holderName = holderName;
        return this;
    }

    public NewCardModelBuilder setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
        return this;
    }

    public NewCardModelBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Unset strings go in as null, type as 0 and saveCard as false. The argument order differs
     * from the setters, with the holder name before the CSC. Each call creates a new request, so
     * the builder can be reused.
     */
    public CardForNewCardPaymentRequest build() {
        return new CardForNewCardPaymentRequest(type, cardNumber, holderName, CSC, expiryDate, saveCard);
    }
}
