/*
 * Checks the country table held by MainApplication.countryHelper. Lookups by two- and three-letter
 * code return the stored phone code, currency and name, an unknown code throws
 * CountryNotFoundException, and getSupportedCountries yields ten countries in a fixed order.
 */
package net.galtaro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import net.galtaro.MainApplication;
import net.galtaro.model.CountryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryHelperTest {

    @Test
    public void theCountryListIsReadFromTheRawFile() throws Exception {
        CountryHelper helper = MainApplication.countryHelper;
        CountryModel jordan = helper.findByIso2Code("JO");
        assertEquals("962", jordan.getPhoneCode());
        assertEquals("JOD", jordan.getCurrency());
        assertEquals("Saudi Arabia", helper.findByIso3Code("SAU").getCountry());
        assertThrows(CountryHelper.CountryNotFoundException.class, () -> helper.findByIso2Code("XX"));
    }

    @Test
    public void supportedCountriesComeInTheirFixedOrder() {
        List<String> codes = new ArrayList<>();
        // Elements come back as Object and are cast here, so any element that is not a
        // CountryModel fails with ClassCastException.
        for (Object country : MainApplication.countryHelper.getSupportedCountries()) {
            codes.add(((CountryModel) country).getIso2LetterCode());
        }
        // List equality checks the order as well as the codes, so a reordered or an extra country
        // fails.
        assertEquals(List.of("JO", "SA", "AE", "EG", "QA", "KW", "OM", "US", "GB", "IN"), codes);
    }
}
