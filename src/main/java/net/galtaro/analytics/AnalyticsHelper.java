/*
 * Sends app analytics to Firebase Analytics, AppsFlyer or both through static methods that keep no
 * state of their own. Every method reaches the SDKs through MainApplication.firebaseAnalytics or
 * MainApplication.instance, so both must be set before the first call. Screen views go to Firebase
 * as a SCREEN_VIEW event carrying the screen name and class, and to AppsFlyer as an event named
 * after the screen itself. Revenue events go to AppsFlyer only.
 */
package net.galtaro.analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import net.galtaro.MainApplication;

public class AnalyticsHelper {

    /**
     * Sends to Firebase only, not AppsFlyer. The transactionId argument becomes the transaction
     * id, and affiliation goes under the "affiliation" key.
     */
    public static void logPurchase(double cost, String currency, String affiliation, String transactionId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        params.putString("affiliation", affiliation);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putDouble(FirebaseAnalytics.Param.VALUE, cost);
        MainApplication.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    public static void logPurchaseNoOp(double cost, String currency, String affiliation, String transactionId) {

    }

    /**
     * Logs the same name to both SDKs with no parameters, so the two event streams line up by name
     * alone.
     */
    public static void logEvent(String eventName) {
        MainApplication.firebaseAnalytics.logEvent(eventName, null);
        AppsFlyerLib.getInstance().logEvent(MainApplication.instance.getApplicationContext(), eventName, null);
    }

    public static void logActivityScreenView(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Uses the runtime class's fully qualified name, so a subclass reports its own name rather
        // than the declared type's.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getName());
        MainApplication.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AppsFlyerLib.getInstance().logEvent(MainApplication.instance.getApplicationContext(), screenName, null);
    }

    public static void logFragmentScreenView(Fragment fragment, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Builds the same pair of events as logActivityScreenView; only the source of the class
        // name differs.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, fragment.getClass().getName());
        MainApplication.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AppsFlyerLib.getInstance().logEvent(MainApplication.instance.getApplicationContext(), screenName, null);
    }

    /**
     * Builds the AppsFlyer parameter map from the three values. The price is autoboxed to a
     * Double, so a price of 4.5 is sent as 4.5 under the revenue key.
     */
    public static void logRevenueEvent(String eventName, double price, String currency, String contentType) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.REVENUE, price);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
        AppsFlyerLib.getInstance().logEvent(MainApplication.instance.getApplicationContext(), eventName, eventValues);
    }

    public static void logRevenueNoOp(String eventName, double price, String currency, String contentType) {

    }
}
