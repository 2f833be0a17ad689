/*
 * Describes one payment option: its id and name, the currencies it accepts with a default, a
 * special-handling flag, and a validation pattern held as a string. All fields are set in the
 * constructor and exposed only through getters, and equality covers all six.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.List;

public class PaymentOptionModel implements Serializable {

    private int id;
    private String name;
    private List<String> availableCurrencies;
    private String defaultCurrency;
    private boolean specialHandling;
    /**
     * Stored as text only; nothing here compiles or applies it.
     */
    private String validationRegex;

    public PaymentOptionModel(int id, String name, List<String> availableCurrencies, String defaultCurrency, boolean specialHandling, String validationRegex) {
        this.id = id;
        this.name = name;
        this.availableCurrencies = availableCurrencies;
        this.defaultCurrency = defaultCurrency;
        this.specialHandling = specialHandling;
        this.validationRegex = validationRegex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        PaymentOptionModel that = (PaymentOptionModel) obj;

        // Compares the primitive fields first, then the nullable references, with null matching
        // null.
        if (id != that.id) return false;
        if (specialHandling != that.specialHandling) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (availableCurrencies != null ? !availableCurrencies.equals(that.availableCurrencies) : that.availableCurrencies != null)
            return false;
        if (defaultCurrency != null ? !defaultCurrency.equals(that.defaultCurrency) : that.defaultCurrency != null)
            return false;
        return validationRegex != null ? validationRegex.equals(that.validationRegex) : that.validationRegex == null;
    }

    /**
     * Standard 31-multiplier chain, with nulls and false counting as 0. For id 5 and every other
     * field null or false, the result is 5 × 31^5 = 143145755.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (availableCurrencies != null ? availableCurrencies.hashCode() : 0);
        result = 31 * result + (defaultCurrency != null ? defaultCurrency.hashCode() : 0);
        result = 31 * result + (specialHandling ? 1 : 0);
        result = 31 * result + (validationRegex != null ? validationRegex.hashCode() : 0);
        return result;
    }

    public List<String> getAvailableCurrencies() {
        return availableCurrencies;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValidationRegex() {
        return validationRegex;
    }

    public boolean isSpecialHandling() {
        return specialHandling;
    }
}
