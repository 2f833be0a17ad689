/*
 * Process-wide client for the payment endpoints, built on GaltaroApiManager with a fixed base URL.
 * Each public method asks the inherited paymentApi for a Retrofit Call, stores it in the shared
 * call field and enqueues it, so the given Callback runs later and the method itself returns
 * nothing. Because every request overwrites call, the field refers only to the most recent
 * request.
 */
package net.galtaro.client.authorized;

import java.net.MalformedURLException;
import java.net.URL;

import net.galtaro.client.GaltaroApiManager;
import net.galtaro.model.CardForNewCardPaymentRequest;
import net.galtaro.model.ExistingCardModel;
import net.galtaro.model.payment.GenerateUrlRequest;

import retrofit2.Call;
import retrofit2.Callback;

public class PaymentsManager extends GaltaroApiManager {
    private static PaymentsManager instance;
    private Call call;

    /**
     * Creates the instance on first use. If the URL fails to parse, the stack trace is printed and
     * null is returned, and the next call tries again.
     */
    public static PaymentsManager getInstance() {
        if (instance == null) {
            try {
                instance = new PaymentsManager(new URL("https://payment.galtaro.net/GaltaroAppApi/"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Protected so that callers go through getInstance, while subclasses may pass another base
     * URL.
     */
    protected PaymentsManager(URL url) {
        super(url);
    }

    public void addNewCard(String token, CardForNewCardPaymentRequest request, Callback callback) {
        call = paymentApi.addNewCard(token, request);
        call.enqueue(callback);
    }

    public void deleteCard(String token, ExistingCardModel request, Callback callback) {
        call = paymentApi.deleteCard(token, request);
        call.enqueue(callback);
    }

    public void generateUrl(String token, GenerateUrlRequest request, Callback callback) {
        call = paymentApi.generateUrl(token, request);
        call.enqueue(callback);
    }

    public void getAvailablePaymentOptions(String token, Callback callback) {
        call = paymentApi.getAvailablePaymentOptions(token);
        call.enqueue(callback);
    }

    public void getExistingCards(String token, Callback callback) {
        call = paymentApi.getExistingCards(token);
        call.enqueue(callback);
    }

    public void loginForPayments(String clientId, String clientSecret, String grantType, boolean requestAccessToken, Callback callback) {
        call = paymentApi.loginForPayments(clientId, clientSecret, grantType, requestAccessToken);
        call.enqueue(callback);
    }
}
