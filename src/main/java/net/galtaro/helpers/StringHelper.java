/*
 * Builds display text for the UI. It swaps ASCII digits for Arabic-Indic ones when the saved
 * language matches, and styles the first occurrence of a substring in the accent colour, either
 * bold or tappable to open a URL. It also tests whether a string parses as a number. Both span
 * helpers follow one pattern: find the substring with indexOf, return the plain text if it is
 * absent, and otherwise attach spans over start to start plus its length.
 */
package net.galtaro.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import net.galtaro.R;

public class StringHelper {
    public static String localizeDigits(Context context, @NonNull String text) {
        // Any saved language code whose lowercase form contains "ar" turns the mapping on; for any
        // other code the input is returned unchanged.
        if (!LocaleHelper.getSavedLanguage(context).toLowerCase().contains("ar")) {
            return text;
        }

        final char[] arabicDigits = {'\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'};

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Only ASCII digits are mapped; other digits are kept as they are
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                builder.append(arabicDigits[text.charAt(i) - '0']);
            } else {
                builder.append(text.charAt(i));
            }
        }

        return builder.toString();
    }

    public static SpannableStringBuilder createClickableLinkText(Activity activity, int textId, int tappableTextId, int openUrlId) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The span only reacts to taps if the TextView showing this text uses a link
                // movement method such as LinkMovementMethod.
                ViewHelper.openUrlInCustomTab(activity, activity.getString(openUrlId));
            }
        };

        String text = activity.getString(textId);
        String tappableText = activity.getString(tappableTextId);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Only the first match gets the link: text "Read the terms" with "terms" gives the span 9
        // to 14. linkEnd is computed before the -1 check but is used only after it.
        final int linkStart = text.indexOf(tappableText);
        final int linkEnd = linkStart + tappableText.length();
        if (linkStart == -1) {
            return spannableStringBuilder;
        }

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    static public SpannableStringBuilder highlightBoldText(Context context, String text, String boldText) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        final int boldStart = text.indexOf(boldText);
        final int boldEnd = boldStart + boldText.length();
        if (boldStart == -1) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    public static boolean isNumeric(String str) {
        try {
            // Anything Double.parseDouble accepts counts as numeric, including " 1e3 ", "NaN" and
            // "Infinity"; only NumberFormatException is caught.
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
