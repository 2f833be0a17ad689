/*
 * Formats and localizes money values using the country lists held by MainApplication. toBasicMoney
 * wraps an amount and currency code in BasicMoney, preferring a Joda Money and keeping the raw
 * values when Joda rejects them; formatMoney and formatAmount turn that into a two-decimal string.
 * getCountryName and resolveCurrency both find the first country whose currency matches
 * case-insensitively, then read the localized entry with the same ISO-2 code.
 */
package net.galtaro.helpers;

import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import net.galtaro.MainApplication;
import net.galtaro.model.CountryModel;

import org.joda.money.CurrencyUnit;
import org.joda.money.IllegalCurrencyException;
import org.joda.money.Money;

public class ChargesHelper {
    /**
     * The result holds only the amount, formatted under the default locale, with no currency
     * symbol or code.
     */
    public static String formatMoney(BasicMoney money) {
        money.getCurrencyCode();
        if (!Locale.getDefault().getLanguage().toUpperCase().equals(Locale.US.getLanguage().toUpperCase())) {
            CountryModel country = Iterables.find(MainApplication.countryHelper.getCountries(), new Predicate<CountryModel>() {
                @Override
                public boolean apply(CountryModel countryModel) {
                    return countryModel.getCurrency().toUpperCase().equals(money.getCurrencyCode().toUpperCase());
                }
            }, null);
            if (country != null) {
                try {
                    MainApplication.localizedCountryHelper.findByIso2Code(country.getIso2LetterCode()).getCurrency();
                } catch (CountryHelper.CountryNotFoundException e) {
                    Log.e("ChargesHelper", "formatMoney: " + e.getLocalizedMessage());
                }
            }
        }
        // Rounds to three places HALF_UP, then the formatter rounds the BigDecimal to two, also
        // HALF_UP: 12.3456 becomes 12.346 and then "12.35", shown as "12,35" in a locale with a
        // decimal comma.
        return String.format(Locale.getDefault(), "%.2f", money.getAmount().setScale(3, RoundingMode.HALF_UP));
    }

    /**
     * Goes through BasicMoney, so an unknown currency code still formats from the fallback amount.
     */
    public static String formatAmount(double amount, String currency) {
        return formatMoney(toBasicMoney(amount, currency));
    }

    /**
     * Returns the localized country name for the first country using this currency, or "" when
     * none uses it or the localized list lacks its ISO-2 code.
     */
    public static String getCountryName(final String currency) {
        CountryModel country = Iterables.find(MainApplication.countryHelper.getCountries(), new Predicate<CountryModel>() {
            @Override
            public boolean apply(CountryModel countryModel) {
                return countryModel.getCurrency().toUpperCase().equals(currency.toUpperCase());
            }
        }, null);
        if (country != null) {
            try {
                return MainApplication.localizedCountryHelper.findByIso2Code(country.getIso2LetterCode()).getCountry();
            } catch (CountryHelper.CountryNotFoundException e) {
                Log.e("ChargesHelper", "formatMoney: " + e.getLocalizedMessage());
            }
        }
        return "";

    }

    /**
     * With an English default locale the code is returned unchanged; otherwise the matching
     * country's localized currency is returned, and the input comes back when no country matches
     * or the localized lookup fails.
     */
    public static String resolveCurrency(String currency) {
        if (!Locale.getDefault().getLanguage().toUpperCase().equals(Locale.US.getLanguage().toUpperCase())) {
            final String userCurrency = currency;
            CountryModel country = Iterables.find(MainApplication.countryHelper.getCountries(), new Predicate<CountryModel>() {
                @Override
                public boolean apply(CountryModel countryModel) {
                    return countryModel.getCurrency().toUpperCase().equals(userCurrency.toUpperCase());
                }
            }, null);
            if (country != null) {
                try {
                    return MainApplication.localizedCountryHelper.findByIso2Code(country.getIso2LetterCode()).getCurrency();
                } catch (CountryHelper.CountryNotFoundException e) {
                    Log.e("ChargesHelper", "formatMoney: " + e.getLocalizedMessage());
                    return userCurrency;
                }
            }
        }
        return currency;
    }

    /**
     * Joda throws IllegalCurrencyException for an unknown code and ArithmeticException for more
     * decimals than the currency allows, e.g. 10.005 for a two-decimal currency; both cases keep
     * the raw values.
     */
    public static BasicMoney toBasicMoney(double amount, String currency) {
        Money money;
        try {
            money = Money.of(CurrencyUnit.of(currency), amount);

        } catch (ArithmeticException e) {
            return new BasicMoney(amount, currency);
        } catch (IllegalCurrencyException e) {
            return new BasicMoney(amount, currency);
        }
        return new BasicMoney(money);
    }

    /**
     * Holds either a Joda Money or, when money is null, the fallback amount and currency; the
     * getters choose by checking money.
     */
    public static class BasicMoney implements Serializable {
        private Money money;
        private double fallbackAmount;
        private String fallbackCurrency;

        public BasicMoney(Money money) {
            this.money = money;
        }

        public BasicMoney(double amount, String currency) {
            this.fallbackAmount = amount;
            this.fallbackCurrency = currency;
        }

        public BigDecimal getAmount() {
            if (money != null) {
                return money.getAmount();
            }
            // new BigDecimal(double) keeps the double's exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055511151231257827..., which formatMoney's rounding hides.
            return new BigDecimal(fallbackAmount);
        }

        public String getCurrencyCode() {
            if (money != null) {
                return money.getCurrencyUnit().getCode();
            }
            return fallbackCurrency;
        }

        /**
         * Compares all three fields, so a Money-backed and a fallback instance of the same amount
         * are never equal; hashCode uses the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BasicMoney money1 = (BasicMoney) o;

            if (Double.compare(money1.fallbackAmount, fallbackAmount) != 0) return false;
            if (money != null ? !money.equals(money1.money) : money1.money != null) return false;
            return fallbackCurrency != null ? fallbackCurrency.equals(money1.fallbackCurrency) : money1.fallbackCurrency == null;

        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            temp = Double.doubleToLongBits(fallbackAmount);
            result = (int) (temp ^ (temp >>> 32));
            result = 31 * result + (money != null ? money.hashCode() : 0);
            result = 31 * result + (fallbackCurrency != null ? fallbackCurrency.hashCode() : 0);
            return result;
        }
    }


}
