/*
 * Walks a new user through the real landing, walkthrough and login activities under Robolectric.
 * After its animation, the landing page opens the walkthrough, or the login once the
 * onboarding_viewed preference is true. Next pages through the walkthrough, and next on the last
 * page or skip both set the preference and open the login. follow takes the intent the previous
 * screen started, checks its target, and builds and returns that activity. Each step therefore
 * needs the earlier screen to have called startActivity.
 */
package net.galtaro.ui;

import static net.galtaro.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.login.LoginActivity;
import net.galtaro.ui.login.LoginPhoneNumberFragment;
import net.galtaro.ui.walkthrough.WalkthroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/**
 * The start and routing of a new user and the onboarding walkthrough, through the real
 * activities that the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartJourneyTest {

    /** The app's API clients read the backend's address once, when first built: the stand-in comes first. */
    @Before
    public void startBackend() {
        BackendServer.start();
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs the activity up to resumed and visible, and idle(0) lets work posted during
        // that run before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle(0);
        return controller.get();
    }

    @Test
    public void aNewUserSeesTheAnimationThenTheWalkthrough() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertNotNull(landing.findViewById(R.id.ivGif));

        // At 1900 ms nothing has been started yet. peek checks without taking the intent, so
        // follow can still take it. After 200 ms more (2100 in all) the page has finished and
        // started the walkthrough, so the switch falls between those two times.
        idle(1900);
        assertEquals(null, shadowOf(landing).peekNextStartedActivity());

        idle(200);
        assertTrue(landing.isFinishing());
        WalkthroughActivity walkthrough = follow(landing, WalkthroughActivity.class);

        ViewPager pager = walkthrough.findViewById(R.id.view_pager);
        // Three pages, starting on the first, whose title is onboarding1_title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(walkthrough.getString(R.string.onboarding1_title),
                ((TextView) walkthrough.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void onceTheWalkthroughWasSeenTheLandingPageOpensTheLogin() {
        // commit writes synchronously, so the preference is set before the landing page reads it.
        MainApplication.instance.getPreferences().edit().putBoolean("onboarding_viewed", true).commit();
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();

        // 2000 ms of looper time is enough for the login to have been started.
        idle(2000);
        LoginActivity login = follow(landing, LoginActivity.class);
        // The login opens on its phone number fragment inside content_fragment_container.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container)
                instanceof LoginPhoneNumberFragment);
        assertNotNull(login.findViewById(R.id.etPhoneNumber));
    }

    @Test
    public void nextGoesThroughThePagesAndDoneOpensTheLogin() {
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        ViewPager pager = walkthrough.findViewById(R.id.view_pager);
        Button next = walkthrough.findViewById(R.id.button_next);
        Button skip = walkthrough.findViewById(R.id.button_back);
        DotsIndicator dots = walkthrough.findViewById(R.id.dotsIndicator);
        assertNotNull(dots);

        // Each next click moves the pager one page, and idle(500) lets the page change settle
        // before the checks.
        next.performClick();
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, skip.getVisibility());

        next.performClick();
        idle(500);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(walkthrough.getString(R.string.done), next.getText().toString());
        // On the last page, next reads Done and skip is INVISIBLE, whereas on the middle page it
        // was VISIBLE.
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // Reaching the last page does not set onboarding_viewed; only the click on Done does.
        assertFalse(MainApplication.instance.getPreferences().getBoolean("onboarding_viewed", false));

        next.performClick();
        // The preference is read right after the click, with no idle, so the click sets it
        // directly.
        assertTrue(MainApplication.instance.getPreferences().getBoolean("onboarding_viewed", false));
        assertTrue(walkthrough.isFinishing());
        LoginActivity login = follow(walkthrough, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.sign_in_button));
    }

    @Test
    public void skipMarksTheWalkthroughSeenAndOpensTheLogin() {
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();

        ((Button) walkthrough.findViewById(R.id.button_back)).performClick();

        // Skip sets the preference and finishes the walkthrough without any idle in between.
        assertTrue(MainApplication.instance.getPreferences().getBoolean("onboarding_viewed", false));
        assertTrue(walkthrough.isFinishing());
        LoginActivity login = follow(walkthrough, LoginActivity.class);
        // The login's phone number field shows that it opened on its first step.
        assertNotNull(login.findViewById(R.id.etPhoneNumber));
    }
}
