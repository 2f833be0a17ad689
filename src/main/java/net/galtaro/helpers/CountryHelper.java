/*
 * Loads a country list from a JSON stream with Gson and answers lookups over it. The constructor
 * turns IO failures into a RuntimeException, so a built instance always has parsed data.
 * findByIso2Code and findByIso3Code return the first exact, case-sensitive match or throw
 * CountryNotFoundException, and getSupportedCountries picks a fixed set of codes from the same
 * list.
 */
package net.galtaro.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galtaro.model.CountryModel;

public class CountryHelper {

    private final String tag = CountryHelper.class.getSimpleName();
    private List countries;
    /**
     * Ten ISO-2 codes whose order sets the order of getSupportedCountries.
     */
    private final List iso2Codes = Arrays.asList("JO", "SA", "AE", "EG", "QA", "KW", "OM", "US", "GB", "IN");


    /**
     * Inner and non-static, so creating one needs a CountryHelper instance, which the lookup
     * methods supply.
     */
    public class CountryNotFoundException extends Exception {
        CountryNotFoundException(String message) {
            super(message);
        }
    }

    /**
     * Reads available() bytes with one read call, closes the stream, then decodes the bytes as
     * UTF-8 JSON into an ArrayList of CountryModel.
     */
    public CountryHelper(InputStream context) {

        try {
            int size = context.available();
            byte[] buffer = new byte[size];
            context.read(buffer);
            context.close();
            Type listType = new TypeToken<ArrayList<CountryModel>>() {
            }.getType();
            String json = new String(buffer, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            countries = gson.fromJson(json, listType);

        } catch (IOException e) {
            Log.e(tag, e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public CountryModel findByIso2Code(String Iso2code) throws CountryNotFoundException {
        for (CountryModel country : (List<CountryModel>) getCountries()) {
            if (country.getIso2LetterCode().equals(Iso2code)) {
                return country;
            }
        }
        throw new CountryNotFoundException("Iso2 code not found");
    }

    public CountryModel findByIso3Code(String Iso3code) throws CountryNotFoundException {
        for (CountryModel country : (List<CountryModel>) getCountries()) {
            if (country.getIso3LetterCode().equals(Iso3code)) {
                return country;
            }
        }
        throw new CountryNotFoundException("Iso3 code not found");
    }

    /**
     * Codes with no matching country are skipped and only the first match per code is taken; e.g.
     * if "QA" is absent the result has nine entries.
     */
    public List getSupportedCountries() {
        List countries = new ArrayList<>();
        for (String iso2 : (List<String>) iso2Codes) {
            for (CountryModel country : (List<CountryModel>) getCountries()) {
                if (country.getIso2LetterCode().equals(iso2)) {
                    countries.add(country);
                    break;
                }
            }
        }
        return countries;
    }
    /**
     * Returns the list itself, not a copy, so callers' changes affect later lookups.
     */
    public List getCountries() {
        return countries;
    }
}
