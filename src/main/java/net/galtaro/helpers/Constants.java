/*
 * Holds app-wide constants: login and pickup payment types mapped to string values, payment method
 * kinds, and the selectable languages.
 */
package net.galtaro.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galtaro.R;
import net.galtaro.model.LanguageModel;

public class Constants {

    public enum LoginType {
        /**
         * getValue returns "1" for PHONE and "2" for EMAIL.
         */
        PHONE("1"), EMAIL("2");

        private final String value;

        LoginType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Copied into an ArrayList, so this shared static list can be changed at runtime; each entry
     * pairs a language code with its display name and a drawable.
     */
    public static final List<LanguageModel> languages = new ArrayList<>(Arrays.asList(
            new LanguageModel("en", "English", R.drawable.ic_united_kingdom),
            new LanguageModel("fr", "French", R.drawable.ic_france),
            new LanguageModel("ar", "العربية", R.drawable.ic_saudi_arabia)
    ));

    public enum PaymentMethodType {
        NEW_CARD, EXISTING_CARD, PAYPAL
    }

    public enum PickupShipmentPaymentType {
        CASH("Cash"), ONLINE("Online");

        private final String value;

        PickupShipmentPaymentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
