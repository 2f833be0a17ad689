/*
 * Checks the formatting helpers. Twelve-hour pickup slots become zero-padded 24-hour text, or null
 * when the text is not a time. An HH:mm string becomes minutes since midnight, weights get two
 * decimals and a unit label, and charge amounts get two decimals.
 */
package net.galtaro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormattingHelpersTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void pickupSlotsBecome24HourTimes() {
        assertEquals("09:15", DateHelper.toUs24HourTime("9:15 am"));
        assertEquals("17:00", DateHelper.toLocal24HourTime("5:00 pm"));
        assertNull(DateHelper.toUs24HourTime("noon"));
        // 17:30 gives 17 * 60 + 30 = 1050.
        assertEquals(17 * 60 + 30, DateHelper.parseMinutes("17:30"));
    }

    @Test
    public void weightsCarryTheirUnitLabel() {
        assertEquals("2.50 kg", WeightHelper.formatWeight(context, 2.5, "kg"));
        // The int 1 is shown as 1.00, and a unit given as LB comes out as lb.
        assertEquals("1.00 lb", WeightHelper.formatWeight(context, 1, "LB"));
    }

    @Test
    public void chargesAreRoundedToTwoPlaces() {
        assertEquals("12.50", ChargesHelper.formatAmount(12.5, "USD"));
        // JOD has three decimals: the amount is rounded half up to three, then shown with two.
        assertEquals("1.24", ChargesHelper.formatAmount(1.2349, "JOD"));
        // An unknown currency code does not throw, and the amount still gets two decimals.
        assertEquals("7.00", ChargesHelper.formatAmount(7, "NOT-A-CURRENCY"));
    }
}
