/*
 * Stores the user's language code in default shared preferences under LANGUAGE_KEY and builds
 * contexts and Locale values from it. createLocalizedContext sets the process-wide default locale
 * and returns a context copy with that locale, leaving the given context's configuration as it
 * was.
 */
package net.galtaro.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class LocaleHelper {

    public static String getSavedLanguage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "en" when nothing has been saved.
        return sharedPreferences.getString("LANGUAGE_KEY", "en");
    }

    public static boolean isRtl(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void saveLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LANGUAGE_KEY", language).apply();
    }

    public static void setLanguage(Context context, String language) {
        saveLanguage(context, language);
        // The returned context is not kept, so the visible effects here are the saved preference
        // and the new default locale. The caller's resources change only through a context from
        // applySavedLanguage or createLocalizedContext.
        createLocalizedContext(context, language);
    }

    public static Context createLocalizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copying the configuration leaves the original context's resources unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context applySavedLanguage(Context context) {
        String saved = getSavedLanguage(context);
        return createLocalizedContext(context, saved);
    }

    public static Locale getLocale(Context context) {
        String savedLanguage = getSavedLanguage(context);

        if (savedLanguage == null) {
            return getLocaleFromResources(context.getResources());
        }
        // Checked in order by substring: a code containing "ar" gives Arabic (Egypt), then "fr"
        // gives France, and anything else, including the default "en", gives US.
        if (savedLanguage.contains("ar")) {
            return new Locale("ar", "EG");
        }

        if (savedLanguage.contains("fr")) {
            return Locale.FRANCE;
        }


            return Locale.US;


    }

    public static Locale getLocaleFromResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        // API 24 and up take the first entry of the locale list; older versions read the
        // deprecated single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;
    }

    /**
     * Source retention only, so this empty annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalDef {
    }
}
