/*
 * Formats weights with two decimals in the default locale and returns the matching unit label.
 * Only a case-insensitive "KG" selects kilograms; any other unit gets pounds.
 */
package net.galtaro.helpers;

import android.content.Context;

import java.util.Locale;

import net.galtaro.R;

public class WeightHelper {
    public static String formatWeight(Context context, double weight, String unit) {
        if(unit.toUpperCase().equals("KG")) {
            // For example, 2.5 in a German default locale prints "2,50" followed by the kg label.
            return String.format(Locale.getDefault(),"%1$.2f %2$s", weight, context.getString(R.string.kg));
        } else {
            return String.format(Locale.getDefault(),"%1$.2f %2$s", weight, context.getString(R.string.pounds));
        }
    }

    public static String getWeightUnitLabel(Context context, String unit) {
        if(unit.toUpperCase().equals("KG")) {
            return context.getString(R.string.kg);
        } else {
            return context.getString(R.string.pounds);
        }
    }
}
