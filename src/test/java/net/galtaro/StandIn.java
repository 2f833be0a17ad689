package net.galtaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import net.galtaro.Repository.CustomerInitReturnRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.Repository.SurveyRepository;
import net.galtaro.client.Access;
import net.galtaro.client.AccessTokenManager;
import net.galtaro.store.AccountStore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.BackendServer;

/** Test helpers for the backend stand-in (stubs/server): log a seeded user in through it and wait for the app's calls. */
public final class StandIn {
    /** Seeded users (stubs/server/seed.json): formatted phone and current one-time code. */
    public static final String LAYLA = "+971501234567", LAYLA_OTP = "1234", OMAR = "+962791234567", OMAR_OTP = "5678";

    /** The test class that the stand-in's state belongs to: each class starts from the seed. */
    private static String stateOwner;

    private StandIn() {
    }

    /**
     * Starts the stand-in (before any API client is built), logs in through the app's AccessTokenManager
     * (oauth2/token, password grant) and stores the session as the login screen does. Returns the preferences.
     * The first log-in of a test class puts the stand-in back at its seed, so classes do not see each other's changes.
     */
    public static SharedPreferences logIn(String phone, String otp, String countryIso2) {
        BackendServer.start();
        String testClass = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(name -> name.endsWith("Test")).findFirst().orElse(""));
        if (!testClass.equals(stateOwner)) {
            BackendServer.reset();
            stateOwner = testClass;
        }
        freshProcess();
        AtomicReference<Response<Access>> result = new AtomicReference<>();
        AccessTokenManager.getInstance().login(phone, otp, "test-device", "", "1", new Callback<Access>() {
            @Override
            public void onResponse(Call<Access> call, Response<Access> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<Access> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        Response<Access> response = await(result::get);
        assertTrue("login refused: " + response.code(), response.isSuccessful());
        SharedPreferences preferences = MainApplication.instance.getPreferences();
        preferences.edit()
                .putString("access_token", response.body().getAccessToken())
                .putString("refresh_token", response.body().getRefreshToken())
                .putLong("access_token_expires_in", response.body().getExpiresIn())
                .putLong("access_token_start", System.currentTimeMillis())
                .commit();
        new AccountStore(preferences).setMobileNumber(phone);
        new AccountStore(preferences).setCountryIso2(countryIso2);
        return preferences;
    }

    /**
     * Each test is a new app process: drops the repositories' process-wide singletons, which keep the preferences of
     * the test that made them, and the view-model factory's, which keeps its application (Robolectric gives every test
     * a new application).
     */
    public static void freshProcess() {
        try {
            for (Field field : new Field[]{ShipmentsRepository.class.getDeclaredField("instance"),
                    SurveyRepository.class.getDeclaredField("instance"), CustomerInitReturnRepository.class.getDeclaredField("INSTANCE"),
                    ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T> T await(LiveData<T> data) {
        return await(data::getValue);
    }

    /**
     * Runs the main looper (where Retrofit delivers callbacks and LiveData posts values) until value gives non-null;
     * fails after about 10 s.
     */
    public static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the backend stand-in");
    }

    /** The view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in's payment portal page's pay button, as the page's script sends it: the payment's answer. */
    public static String pay(String url) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url + "/pay").post(okhttp3.RequestBody.create(new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The map of the map fragment (R.id.map) that these fragments hold, once it is ready. */
    public static GoogleMap map(FragmentManager fragments) {
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        ((SupportMapFragment) fragments.findFragmentById(R.id.map)).getMapAsync(ready::set);
        return await(ready::get);
    }

    /** Runs the main looper with its clock moving on by this much. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like await, but the screens' clock runs on (50 ms a round) for what they post with a delay. */
    public static <T> T until(Supplier<T> value) {
        return await(() -> {
            idle(50);
            return value.get();
        });
    }
}
