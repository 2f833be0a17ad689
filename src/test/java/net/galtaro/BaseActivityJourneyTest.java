/*
 * Drives the base activities under Robolectric to check two behaviours: the update gate and the
 * offline snackbar. The update tests write minimum versions into the remote-config instance by
 * reflection, install a fresh FakeAppUpdateManager that the shadowed factory hands out, start the
 * landing screen and then read the fake's flow flags. The snackbar test swaps the active network
 * on the shadow ConnectivityManager, broadcasts the change and searches the login screen's views
 * for the offline text. The @After step puts both minimums back to 0, and the test that sets no
 * minimum relies on that.
 */
package net.galtaro;

import static net.galtaro.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/**
 * The update gate (remote config against the app's version, Play's in-app update) and the offline banner, as
 * every screen of the base activities has them. The store is Play's own test double, reached through the factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BaseActivityJourneyTest.Store.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class BaseActivityJourneyTest {

    /** The store says an update (version 6000) is available. */
    @Implements(AppUpdateManagerFactory.class)
    public static class Store {
        /**
         * Read by create on each call and null until start assigns it, so start must set it before
         * the activity is built.
         */
        static FakeAppUpdateManager store;

        /**
         * Robolectric runs this in place of the factory's own create, which it can do only because
         * the Play package is listed under instrumentedPackages.
         */
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store;
        }
    }

    /** Remote config's app_config_production, as the service would serve it. */
    private static void minimums(int force, int optional) throws ReflectiveOperationException {
        // Writes straight into the instance's private values object under app_config_production,
        // so the screen reads these numbers without any fetch.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((JsonObject) values.get(FirebaseRemoteConfig.getInstance())).add("app_config_production",
                JsonParser.parseString("{\"androidUpdate\":{\"minFoceVersion\":" + force + ",\"minOptionalVersion\":" + optional + "}}"));
    }

    /** The app starts (its first screen) while the store has an update. */
    private static Activity start() {
        // A new fake for each start, so flags one test sets (accepted, downloaded) cannot carry
        // into the next.
        Store.store = new FakeAppUpdateManager(ApplicationProvider.getApplicationContext());
        // 6000 is the version the fake reports as available, above both forced minimums used here
        // (5022 and 5023).
        Store.store.setUpdateAvailable(6000);
        // setup takes the activity through create, start and resume, so the update check begins
        // before this returns.
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // Moves the main looper's clock 10 ms on so the work the screen posted during setup is
        // delivered before the fake is read.
        idle(10);
        return landing;
    }

    @After
    public void servedValues() throws ReflectiveOperationException {
        // Runs after every test so the next one starts from zero minimums;
        // withNoMinimumAtOrAboveTheVersionTheScreenIsLeftAlone calls start without minimums and
        // depends on this.
        minimums(0, 0);
    }

    @Test
    public void aForcedMinimumAtOrAboveTheAppsVersionStartsTheImmediateUpdate() throws Exception {
        // A forced minimum of 5023 must start the immediate flow, while the next test's forced
        // 5022 must not.
        minimums(5023, 0);
        start();
        assertTrue(Store.store.isImmediateFlowVisible());
        assertFalse(Store.store.isConfirmationDialogVisible());
    }

    @Test
    public void anOptionalMinimumStartsTheFlexibleUpdateAndItsDownloadOffersARestart() throws Exception {
        // Forced 5022 leaves the immediate flow off, and the optional 6000 starts the flexible
        // one, seen as the fake's confirmation dialog.
        minimums(5022, 6000);
        Activity landing = start();
        assertTrue(Store.store.isConfirmationDialogVisible());
        assertFalse(Store.store.isImmediateFlowVisible());
        // These three calls play the user and the store through the flexible flow (accept,
        // download start, completion) in the order the fake steps through them.
        Store.store.userAcceptsUpdate();
        Store.store.downloadStarts();
        Store.store.downloadCompletes();
        // Gives the screen 500 ms of main-looper time to react to the finished download and show
        // its message.
        idle(500);
        assertNotNull(find(landing.findViewById(android.R.id.content), landing.getString(R.string.update_downloaded)));
        // Clicking restart must end in the fake's install splash, which the fake shows once it is
        // asked to complete the update.
        find(landing.findViewById(android.R.id.content), landing.getString(R.string.restart)).performClick();
        assertTrue(Store.store.isInstallSplashScreenVisible());
    }

    @Test
    public void withNoMinimumAtOrAboveTheVersionTheScreenIsLeftAlone() throws Exception {
        // No minimums here: the @After reset leaves both at 0, and 0 against an available 6000
        // must start neither flow.
        start();
        assertFalse(Store.store.isImmediateFlowVisible());
        assertFalse(Store.store.isConfirmationDialogVisible());
    }

    /** The offline snackbar's text view now on the screen, or null. */
    private static View snackbar(Activity activity) {
        // Matches on the offline string only; because find keeps the last visible match, a newer
        // view with that text is returned over an older one.
        return find(activity.findViewById(android.R.id.content), activity.getString(R.string.offline_txt));
    }

    private static View find(View view, String text) {
        // isShown requires the view and every ancestor to be visible and attached, so a hidden or
        // detached view does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        View found = null;
        // The whole tree is searched and a later match replaces an earlier one, so the result is
        // the last visible match in child order, or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        return found;
    }

    private static void connectivity(NetworkInfo network) {
        Context app = ApplicationProvider.getApplicationContext();
        // The shadow's active network is what ConnectivityManager reports from now on; null stands
        // for no connection at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // Setting the network sends nothing by itself; this broadcast is what tells registered
        // receivers to look again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // One second of main-looper time for whatever the screen posts in response.
        idle(1000);
    }

    @Test
    public void losingAndRegainingTheConnectionShowsTheSnackbarOnceEach() {
        // setup brings the login screen to resumed, so it is on screen before the first network
        // change.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A connected Wi-Fi network: type TYPE_WIFI, subtype 0, available.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        connectivity(wifi);
        assertNull("connected from the start: nothing to say", snackbar(login));

        connectivity(null);
        View lost = snackbar(login);
        assertNotNull(lost);
        // A second loss with no change in between must add no second snackbar, so the search still
        // finds the same view.
        connectivity(null);
        assertSame("lost once", lost, snackbar(login));

        connectivity(wifi);
        View back = snackbar(login);
        assertNotNull(back);
        // The regained message must be a new view, not the lost one reused.
        assertNotSame(lost, back);
        connectivity(wifi);
        assertSame("regained once", back, snackbar(login));
        // Checks the view's own visibility flag as well as the isShown test done inside find.
        assertEquals(View.VISIBLE, back.getVisibility());
    }
}
