/*
 * Builds the Retrofit clients for the main, payment, maps, localization and localization-auth
 * hosts, all on one OkHttpClient, and shares them through static fields. The first manager
 * subclass constructed fills those fields, and later constructors get the same instances back.
 * Every request passes three interceptors in order: a logging one that logs nothing,
 * rewriteRequest, and addLanguageHeader. rewriteRequest turns URL markers into auth headers from
 * the preferencesV2 store or into a host switch. On an auth challenge the authenticator refreshes
 * and stores the token and retries the request. If the refresh fails, it cancels the managers'
 * pending requests and logs the user out.
 */
package net.galtaro.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.galtaro.MainApplication;
import net.galtaro.R;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GaltaroApiManager {
    private static final String TAG = GaltaroApiManager.class.getSimpleName();
    /**
     * Created once by createHttpClient and then shared by all five API clients, so cancelAll
     * reaches every manager's requests.
     */
    private static OkHttpClient httpClient;

    /**
     * Static, so every subclass shares them; each constructor reassigns them, but gets back the
     * instances the first construction built.
     */
    protected static IGaltaroApi mainApi;
    protected static IGaltaroApi paymentApi;
    protected static IGaltaroApi mapsApi;
    protected static IGaltaroApi localizationAuthApi;
    protected static IGaltaroApi localizationApi;

    /**
     * The setting "galtaro.api.host" (a system property such as http://127.0.0.1:8089) sends every
     * client to that host, keeping the paths; unset, the given URLs are used.
     */
    static String baseUrl(String givenUrl) {
        String host = System.getProperty("galtaro.api.host");
        if (host == null || host.isEmpty()) {
            return givenUrl;
        }
        String path = givenUrl.substring(givenUrl.indexOf('/', "https://".length()));
        return host.replaceAll("/+$", "") + path;
    }

    protected GaltaroApiManager() throws MalformedURLException {
        this(new URL(baseUrl("https://api.shipping.example/AppApi/")), new Gson());
    }

    protected GaltaroApiManager(Gson gson) throws MalformedURLException {
        this(new URL(baseUrl("https://api.shipping.example/AppApi/")), gson);
    }

    protected GaltaroApiManager(URL baseUrl) {
        this(baseUrl, new Gson());
    }

    /**
     * Each create method returns its field when already set, so only the first construction builds
     * clients.
     */
    protected GaltaroApiManager(URL baseUrl, Gson gson) {

        mainApi = createMainApi();
        paymentApi = createPaymentApi();
        mapsApi = createMapsApi();
        localizationAuthApi = createLocalizationAuthApi();
        localizationApi = createLocalizationApi();
    }

    /**
     * Returns the cached client once a constructor has set mainApi. Before that, each call builds
     * a new Retrofit client, because this method does not store its result.
     */
    public static IGaltaroApi createMainApi() {
        if (mainApi != null) {
            return mainApi;
        }
        Retrofit.Builder builder = null;
        try {
            builder = new Retrofit.Builder()
                    .baseUrl(new URL(baseUrl("https://api.shipping.example/AppApi/")))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()));
        } catch (MalformedURLException e) {
            // A malformed URL, for example an override host with no scheme, leaves builder null.
            // The requireNonNull below then throws NullPointerException after the error is logged.
            Log.e(TAG, e.getLocalizedMessage());
        }
        Retrofit retrofit = Objects.requireNonNull(builder).build();
        return retrofit.create(IGaltaroApi.class);
    }

    /**
     * Uses the same shared HTTP client, so maps requests also pass through the marker and language
     * interceptors and the authenticator.
     */
    public static IGaltaroApi createMapsApi() {
        if (mapsApi != null) {
            return mapsApi;
        }
        Retrofit.Builder builder = null;
        try {
            builder = new Retrofit.Builder()
                    .baseUrl(new URL(baseUrl("https://maps.googleapis.com/maps/api/")))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        Retrofit retrofit = Objects.requireNonNull(builder).build();
        return retrofit.create(IGaltaroApi.class);
    }

    /**
     * Both localization base URLs contain the word localization. rewriteRequest matches on it to
     * pick the localization token, and the authenticator matches on it to skip a refresh.
     */
    private static IGaltaroApi createLocalizationApi() {
        if (localizationApi != null) {
            return localizationApi;
        }
        Retrofit.Builder builder = null;
        try {
            builder = new Retrofit.Builder()
                    .baseUrl(new URL(baseUrl("https://ws-sa.shipping.example/localizationAPI/")))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        Retrofit retrofit = Objects.requireNonNull(builder).build();
        return retrofit.create(IGaltaroApi.class);
    }

    private static IGaltaroApi createLocalizationAuthApi() {
        if (localizationAuthApi != null) {
            return localizationAuthApi;
        }
        Retrofit.Builder builder = null;
        try {
            builder = new Retrofit.Builder()
                    .baseUrl(new URL(baseUrl("https://ws.shipping.example/localizationAuthAPI/")))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        Retrofit retrofit = Objects.requireNonNull(builder).build();
        return retrofit.create(IGaltaroApi.class);
    }

    private static OkHttpClient createHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the logging interceptor in the chain but writes nothing.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added, so the language header is added after
        // rewriteRequest has fixed the URL and auth headers. Connect and read timeouts are both 90
        // seconds.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(GaltaroApiManager::rewriteRequest)
                .addInterceptor(GaltaroApiManager::addLanguageHeader)

                // Refreshes the access token on an auth challenge; gives up and ends the session when that fails.
                .authenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        // Locks the single authenticator object held by the shared client, so
                        // concurrent challenges refresh one at a time.
                        synchronized (this) {
                            // A signout request is not retried, and no refresh is
                            // attempted. Nor is a localization request: it carries the
                            // localization token, which this refresh does not renew.
                            if (response.request().url().toString().contains("signout")
                                    || response.request().url().toString().contains("localization")) {
                                return null;
                            }
                            // Builds the refresh-token grant form; a missing stored refresh token
                            // is sent as an empty string.
                            Map<String, String> options = new HashMap<>();
                            options.put("grant_type", "refresh_token");
                            options.put("client_id", MainApplication.instance.getString(R.string.clientId));
                            options.put("client_secret", MainApplication.instance.getString(R.string.clientSecret));
                            SharedPreferences preferences = MainApplication.instance.getSharedPreferences("preferencesV2", Context.MODE_PRIVATE);
                            options.put("refresh_token", preferences.getString("refresh_token", ""));
                            // Runs synchronously, on the thread that received the challenge,
                            // through the same shared client.
                            retrofit2.Response<Access> newAccessTokenResponse = mainApi.grantOnRefreshToken(options).execute();
                            if (newAccessTokenResponse.isSuccessful()) {
                                Access newAccess = newAccessTokenResponse.body();
                                SharedPreferences.Editor editor = preferences.edit();
                                Calendar calendar = Calendar.getInstance();
                                editor.putString("access_token", Objects.requireNonNull(newAccess).getAccessToken());
                                editor.putString("refresh_token", Objects.requireNonNull(newAccess).getRefreshToken());
                                editor.putLong("access_token_expires_in", Objects.requireNonNull(newAccess).getExpiresIn());
                                // Records the moment of the refresh in epoch milliseconds, next to
                                // the new token's lifetime.
                                editor.putLong("access_token_start", calendar.getTime().getTime());
                                editor.apply();
                                preferences.edit().putBoolean("access_token_retrieved", true).apply();

                                // header() replaces the Authorization value already on the failed
                                // request instead of adding a second one, and OkHttp sends this
                                // rebuilt request as the retry.
                                Request newRequest = response.request().newBuilder()
                                        .header("Authorization", "Bearer " + newAccess.getAccessToken())
                                        .build();
                                return newRequest;
                            } else {
                                // Cancels the latest pending request of three managers before
                                // logging out. Returning null ends the retries, and the original
                                // 401 response reaches its caller.
                                ScheduleShipmentsManager.getInstance().cancelRequest();
                                ShipmentsManager.getInstance().cancelRequest();
                                AddressesManager.getInstance().cancelRequest();
                                MainApplication.instance.logout();
                                return null;
                            }
                        }
                    }
                }).build();

        return httpClient;
    }

    private static IGaltaroApi createPaymentApi() {
        if (paymentApi != null) {
            return paymentApi;
        }
        Retrofit.Builder builder = null;
        try {
            builder = new Retrofit.Builder()
                    .baseUrl(new URL(baseUrl("https://payment.shipping.example/AppApi/")))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        Retrofit retrofit = Objects.requireNonNull(builder).build();
        return retrofit.create(IGaltaroApi.class);
    }

    // URL markers: '*' adds the bearer token, '!' (or a payment URL) also adds the payment token,
    // '#' sends the request to the payment host.
    private static Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().toString().contains("*")) {
            // Removes every '*' from the URL text; in the payment branch the same string also
            // loses its '!'. For example, a path ending orders!* becomes orders and carries both
            // the bearer token and the payment token.
            String urlString = request.url().toString().replace("*", "");
            // The payment test comes first, so a URL containing both payment and localization gets
            // the access token, not the localization token.
            if (request.url().toString().contains("payment") || request.url().toString().contains("!")) {
                urlString = urlString.replace("!", "");
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + MainApplication.instance.getSharedPreferences("preferencesV2", Context.MODE_PRIVATE).getString("access_token", ""))
                        .addHeader("AMX-PaymentToken", MainApplication.instance.getSharedPreferences("preferencesV2", Context.MODE_PRIVATE).getString("payments_token", ""))
                        .url(urlString)
                        .build();
            } else if (request.url().toString().contains("localization")) {
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + MainApplication.instance.getSharedPreferences("preferencesV2", Context.MODE_PRIVATE).getString("localization_access_token", ""))
                        .url(urlString)
                        .build();
            } else {
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + MainApplication.instance.getSharedPreferences("preferencesV2", Context.MODE_PRIVATE).getString("access_token", ""))
                        .url(urlString)
                        .build();
            }

        }
        // Runs after the '*' step, so a URL may carry both markers. With no override, the host
        // text api.shipping.example becomes payment.shipping.example. With galtaro.api.host set,
        // both hosts resolve to the same value and only the '#' is removed.
        if (request.url().toString().contains("#")) {
            String urlString = request.url().toString().replace("#", "").replace(request.url().host(), new URL(baseUrl("https://payment.shipping.example/AppApi/")).getHost());
            Log.e("Payment URL", urlString);
            request = request.newBuilder()
                    .url(urlString)
                    .build();

        }
        return chain.proceed(request);
    }

    private static Response addLanguageHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a change of default locale applies to the next call.
        // getLanguage gives only the language part, for example en for en_US.
        String langCode = Locale.getDefault().getLanguage();
        Log.d("Lanugage", "inside intercept: " + langCode);
        if (langCode != null) {
            request = request.newBuilder()
                    .addHeader("Accept-Language", langCode)
                    .build();
        }
        return chain.proceed(request);
    }

    /**
     * Cancels every queued and running call on the shared client's dispatcher, across all managers
     * and not just this one. Before the client exists it does nothing.
     */
    public void cancelAll(){
        if(httpClient != null){
            httpClient.dispatcher().cancelAll();
        }
    }
}
