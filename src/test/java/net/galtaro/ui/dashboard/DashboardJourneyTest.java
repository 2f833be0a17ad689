/*
 * Drives the app with Robolectric from a completed login through the landing page into the
 * dashboard, then checks where each seeded account is routed and what the home tab shows and
 * opens. Robolectric records started intents but does not launch them. So land reads the intent
 * the landing page started, and each test then builds DashboardActivity itself, often from that
 * same intent. The home helper waits for the home fragment and for a readiness predicate chosen by
 * each test, because the tab fills in its data asynchronously. Two kinds of shared state are reset
 * around every test: the DeepLinkRepository before it, and the JVM default time zone after it,
 * because the greeting test shifts the zone.
 */
package net.galtaro.ui.dashboard;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.OMAR;
import static net.galtaro.StandIn.OMAR_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.galtaro.R;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentHomeBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.ui.dashboard.ui.account.MyAccountFragment;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.ui.dashboard.ui.account.profile.EditProfileActivity;
import net.galtaro.ui.dashboard.ui.home.HomeFragment;
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorFragment;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.payment.signinforpayment.SignInForPaymentsActivity;
import net.galtaro.ui.rating.RatingExperienceActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.ui.shipments.cir.list.ReturnListActivity;
import net.galtaro.ui.shipments.history.ShipmentListActivity;
import net.galtaro.ui.shipments.send.SendShipmentActivity;
import net.galtaro.ui.shipments.track.ShipmentTrackingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * The start for a logged-in user (the landing page routes by the stand-in's shipments and profile, or by a deep link),
 * the dashboard (tabs, send button, promotions) and the home cards and badges, from the landing page on.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJourneyTest {
    /** Seeded user with no active shipment and no name yet (stubs/server/seed.json). */
    private static final String SAMI = "+971509876543", SAMI_OTP = "2468";
    /**
     * Read when JUnit creates the instance for each test, which is before the test body runs, so
     * restoreZone puts back the zone that was in force before any shift.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void noPendingDeepLink() {
        // The repository is reached through getInstance, so its state outlives a single test.
        // Resetting it first stops a screen name left over from an earlier test from rerouting the
        // landing page in this one.
        DeepLinkRepository.getInstance().reset();
    }

    @After
    public void restoreZone() {
        // TimeZone.setDefault changes the whole JVM, so without this the offset chosen by the
        // greeting test would carry into every later test.
        TimeZone.setDefault(zone);
    }

    /** Runs the landing page with this intent and returns the screen it opens, as the system would get it. */
    private static Intent land(Intent intent) {
        // setup runs the activity through create, start and resume, so the landing page's routing
        // runs here. The screen it starts is only recorded.
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class, intent).setup().get();
        // await keeps polling while the supplier gives null, so this returns once the landing page
        // has recorded a started intent.
        Intent next = await(() -> shadowOf(landing).getNextStartedActivity());
        // Routing is expected to finish the landing page as well as start the next screen.
        assertTrue(landing.isFinishing());
        return next;
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        // A recorded intent holds only a ComponentName, so class names are compared rather than
        // Class objects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static Fragment tab(DashboardActivity dashboard) {
        // The current tab is the primary navigation fragment of the child manager under
        // nav_host_fragment_activity_main. It can be null before navigation has committed, which
        // is why callers wrap this in await.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The home tab's views, once loaded tells that the stand-in's data has arrived. */
    private static FragmentHomeBinding home(DashboardActivity dashboard, Predicate<FragmentHomeBinding> loaded) {
        // The cast throws if the first tab is not HomeFragment, so this also checks that the
        // dashboard opens on the home tab.
        FragmentHomeBinding home = FragmentHomeBinding.bind(((HomeFragment) await(() -> tab(dashboard))).requireView());
        // await stops only on a non-null result, so a false predicate is mapped to null to keep it
        // waiting.
        await(() -> loaded.test(home) ? true : null);
        return home;
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static String badge(View view, int id) {
        TextView badge = view.findViewById(id);
        // An invisible badge yields the word hidden, so one string assertion covers both a shown
        // count and a hidden badge.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    private static void clickPromotion(FragmentHomeBinding home, int position) {
        // Jumps without smooth scrolling. The 100 ms idle below lets the pager lay out the
        // selected page before its view holder is looked up.
        home.viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The pager's first child is the RecyclerView that holds its pages, and position is an
        // adapter position, so 0 is the first promotion.
        RecyclerView pages = (RecyclerView) home.viewPager.getChildAt(0);
        // The holder is null until layout reaches that page, hence the wait before clicking its
        // item view.
        await(() -> pages.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    @Test
    public void activeShipmentsOpenFirstAndTheHomeShowsTheirCardsAndBadges() throws Exception {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // An empty intent carries no deep link, so routing depends only on the account's shipments
        // and profile. This account has active shipments.
        assertEquals(ActiveShipmentsActivity.class.getName(), land(new Intent()).getComponent().getClassName());

        // Local time 00:30, which the comment gives to the evening greeting.
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // Gives the offset in minutes, within -720 to 719, that makes local time 00:30 now. Worked
        // example at 14:10 UTC: 30 - 850 + 720 = -100. floorMod(-100, 1440) = 1340, and 1340 - 720
        // = 620 minutes, which is +10:20, and 14:10 + 10:20 is 00:30.
        int minutes = Math.floorMod(30 - utc.getHour() * 60 - utc.getMinute() + 720, 1440) - 720;
        // Set before the dashboard is built, so the home tab computes its greeting in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The predicate waits until both cards are visible, so the assertions below read the
        // layout after this account's data has been applied.
        FragmentHomeBinding home = home(dashboard, h -> shown(h.cardTwo) && shown(h.optionCardOne));

        assertEquals("Good evening,", home.textView.getText().toString());
        // The toolbar count and the two card badges are compared as text, as the badge helper
        // returns them. The pager is expected to hold three promotions.
        assertEquals("2", badge(home.toolbar, R.id.toolbar_badge));
        assertEquals("1", badge(home.optionCardTwo, R.id.badgeText));
        assertEquals("4", badge(home.optionCardThree, R.id.badgeText));
        assertEquals(View.VISIBLE, home.optionCardTwo.getVisibility());
        assertEquals(View.VISIBLE, home.optionCardThree.getVisibility());
        assertEquals(3, home.viewPager.getAdapter().getItemCount());

        // Layla has no payment session yet: the payable card opens the sign-in for payments first.
        home.optionCardTwo.performClick();
        // The payable card opens its screen for a result, so the intent is read from the
        // for-result record.
        Intent payments = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(SignInForPaymentsActivity.class.getName(), payments.getComponent().getClassName());
        home.optionCardThree.performClick();
        assertOpened(dashboard, ShipmentListActivity.class);
        home.materialCard.performClick();
        assertOpened(dashboard, ShipmentTrackingActivity.class);
        home.optionCardOne.performClick();
        assertOpened(dashboard, ReturnListActivity.class);
        ((android.widget.RatingBar) home.courierRating.findViewById(R.id.ratingBar)).setRating(4);
        // Setting the rating on the bar above, without a click, is what opens the rating screen.
        assertOpened(dashboard, RatingExperienceActivity.class);

        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field. Calling onRefresh on it stands in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the wait below can only succeed when the refresh
        // handler turns it off again.
        home.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        await(() -> home.swipeRefresh.isRefreshing() ? null : true);

        // The toolbar's home action opens the active shipments list, and the dashboard finishes as
        // it does so.
        home.toolbar.findViewById(R.id.toolbar_home_action).performClick();
        assertOpened(dashboard, ActiveShipmentsActivity.class);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void withoutPromoConsentTheStartAsksForAnEmailAndTheHomeKeepsTheIncomingBadge() {
        logIn(OMAR, OMAR_OTP, "JO");
        Intent next = land(new Intent());
        assertEquals(AddEmailActivity.class.getName(), next.getComponent().getClassName());
        // The payments_mode extra tells the e-mail screen which flow it serves. Here it is the one
        // for accounts with active shipments.
        assertEquals(PaymentsHelper.PaymentsEnum.EMAIL_ACTIVE_SHIPMENTS, next.getSerializableExtra("payments_mode"));

        // One shipment comes to Omar and nothing is payable: the payable card goes; the toolbar badge stays, also
        // when he comes back to the home (which shows the payable shipments anew).
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Readiness is judged by the toolbar badge, because on this account the payable card ends
        // up hidden and cannot signal that the data has arrived.
        FragmentHomeBinding home = home(controller.get(), h -> shown(h.toolbar.findViewById(R.id.toolbar_badge)));
        // Pausing and resuming reruns the home's reload of payable shipments. Idling then runs
        // what that reload posted to the main looper before the badges are read again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge(home.toolbar, R.id.toolbar_badge));
        assertEquals(View.GONE, home.optionCardTwo.getVisibility());
        assertEquals("1", badge(home.optionCardThree, R.id.badgeText));
    }

    @Test
    public void aLinkWithAnEmptyShipmentIsIgnoredAndTheStartGoesOnAsWithoutOne() {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // The shipments parameter has an empty item between two commas. Such a link must be
        // dropped, so routing falls back to active shipments, just as with an empty intent.
        Intent next = land(new Intent(Intent.ACTION_VIEW, Uri.parse("https://galtaro.net/pay?shipments=1001,,1002")));
        assertEquals(ActiveShipmentsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNothingActiveTheStartOpensTheDashboardWhichAsksForANameBeforeSending() {
        logIn(SAMI, SAMI_OTP, "AE");
        Intent next = land(new Intent());
        // This account has no active shipment, so the landing page opens the dashboard directly.
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // The dashboard is built from the landing page's intent, so it receives any extras that
        // intent carries.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        FragmentHomeBinding home = home(dashboard, h -> shown(h.cardTwo));
        // With no shipments, the three option cards stay gone and the toolbar badge stays hidden.
        assertEquals(View.GONE, home.optionCardThree.getVisibility());
        assertEquals(View.GONE, home.optionCardTwo.getVisibility());
        assertEquals(View.GONE, home.optionCardOne.getVisibility());
        assertEquals("hidden", badge(home.toolbar, R.id.toolbar_badge));

        // The profile button starts sending. Without a first name, it first shows the
        // complete-profile dialog.
        dashboard.findViewById(R.id.profile).performClick();
        // The app's dialogs are added with the package name as their tag, which is how they are
        // found here.
        Fragment dialog = await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(dashboard.getPackageName()));
        DialogFragmentGaltaroBinding view = DialogFragmentGaltaroBinding.bind(await(dialog::getView));
        assertEquals(dashboard.getString(R.string.complete_profile_title), view.textFour.getText().toString());
        // textThree is the dialog's confirming action, and it opens the profile editor.
        view.textThree.performClick();
        assertOpened(dashboard, EditProfileActivity.class);
    }

    @Test
    public void aScreenNameDeepLinkIsRoutedByTheDashboardWhoseTabsSendButtonAndPromotionsRoute() {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // The screenname extra asks the landing page to route to the dashboard. The dashboard
        // starts the named screen and then clears the name in the repository, as the next lines
        // check.
        Intent next = land(new Intent().putExtra("screenname", "SendShipment"));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        assertOpened(dashboard, SendShipmentActivity.class);
        assertFalse(DeepLinkRepository.getInstance().isScreenNameSet());

        // Each tab of the menu is a destination of the graph, the home first.
        BottomNavigationView tabs = dashboard.findViewById(R.id.nav_view);
        // The graph must hold a fragment destination for each of the menu's four item ids.
        // Otherwise the bottom navigation cannot switch to that tab.
        NavController navigation = Navigation.findNavController(dashboard, R.id.nav_host_fragment_activity_main);
        assertEquals(4, tabs.getMenu().size());
        for (int i = 0; i < 4; i++) {
            assertTrue(navigation.getGraph().findNode(tabs.getMenu().getItem(i).getItemId()) instanceof FragmentNavigator.Destination);
        }
        FragmentHomeBinding home = home(dashboard, h -> shown(h.optionCardThree));

        // This account has a first name, so the same button goes straight to sending without the
        // dialog.
        dashboard.findViewById(R.id.profile).performClick();
        assertOpened(dashboard, SendShipmentActivity.class);

        // The first promotion names a screen (in another case), the second has only a link, the third is a partial row.
        clickPromotion(home, 1);
        // Promotions 1 and 2 carry only a link, so a click starts an intent whose data is that
        // link. Promotion 0 names the rate calculator, so its click switches tabs instead of
        // starting an activity.
        assertEquals("https://www.courier.example/en/send",
                await(() -> shadowOf(dashboard).getNextStartedActivity()).getDataString());
        clickPromotion(home, 2);
        assertEquals("https://www.courier.example/en/shop-and-ship",
                await(() -> shadowOf(dashboard).getNextStartedActivity()).getDataString());
        clickPromotion(home, 0);
        await(() -> tab(dashboard) instanceof RateCalculatorFragment ? true : null);
        // The bottom navigation's selected item follows the destination change made by the
        // promotion.
        assertEquals(R.id.nav_rate_calculator, tabs.getSelectedItemId());

        // Clicking the menu item's view switches to the account tab.
        dashboard.findViewById(R.id.nav_my_account).performClick();
        await(() -> tab(dashboard) instanceof MyAccountFragment ? true : null);
    }
}
