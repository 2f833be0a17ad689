/*
 * Runs the customer's returns flows end to end under Robolectric. Each test logs a seeded user in
 * and walks from the landing page through real activities: `next` takes the intent a screen
 * started and builds the next screen from it. The test then clicks the views a user would and
 * reads the backend's stored record for the return to check what reached it. The helpers
 * `listFromHome`, `open` and `next` chain so that a test reads as a route. `cancel` is shared by
 * the two cancel tests. One test changes the default time zone, so `restoreZone` puts back the
 * zone captured in `zone`.
 */
package net.galtaro.ui.shipments.cir;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.until;
import static net.galtaro.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.ui.shipments.cir.details.ReturnShipmentDetailsActivity;
import net.galtaro.ui.shipments.cir.details.actions.CancelReasonReturnActivity;
import net.galtaro.ui.shipments.cir.details.actions.ReturnPickAddressActivity;
import net.galtaro.ui.shipments.cir.list.ReturnListActivity;
import net.galtaro.ui.shipments.cir.list.ReturnShipmentAdapter;
import net.galtaro.ui.shipments.pickup.NewPickupLocationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TimeZone;

import server.BackendServer;

/** The customer's returns (list from home and from the active-shipments prompt, details, collection, drop-off, cancel) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsJourneyTest {
    /** Seeded user with two returns to instruct and no active shipment (stubs/server/seed.json). */
    private static final String REEM = "+971506667799", REEM_OTP = "3579";
    /**
     * JUnit makes a new instance for each test, so this captures the zone as it was before that
     * test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The collection step sets the process's zone to GMT until its button is pressed. */
    @After
    public void restoreZone() {
        // `@After` runs even when the test fails, so a failed collection test does not leave a
        // changed zone for later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    /** The screen that this one starts next, set up as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // `getNextStartedActivity` takes the intent off the shadow's queue. It is polled because
        // the screen may start the next one only after its own loading finishes.
        Intent intent = until(() -> shadowOf(from).getNextStartedActivity());
        // Fails with both class names when the app went elsewhere, instead of building and driving
        // the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras, and `setup` takes the screen to
        // resumed and visible, so its views can be found and clicked at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }


    /** The view showing this text in the app's dialog on screen (GaltaroDialog), or null. */
    private static View dialog(FragmentActivity activity, String text) {
        // The app's dialogs are found by the package name used as their fragment tag.
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName());
        // A fragment whose dialog is missing or dismissed gives null, so callers polling with
        // `until` keep waiting. `getDialog` is checked before `isShowing` to avoid a null
        // dereference.
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : withText(d.requireView(), text);
    }

    /** Reem from the start: the landing page, then the home's returns card and the list of her two returns. */
    private static ReturnListActivity listFromHome() {
        logIn(REEM, REEM_OTP, "AE");
        DeepLinkRepository.getInstance().reset();
        DashboardActivity dashboard = next(Robolectric.buildActivity(LandingPageActivity.class).setup().get(), DashboardActivity.class);
        View card = dashboard.findViewById(R.id.optionCardOne);
        // The card is read only once it is visible. Conditions give true or null, the same shape
        // as the view lookups passed to `until` elsewhere.
        until(() -> card.getVisibility() == View.VISIBLE ? true : null);
        card.performClick();
        return next(dashboard, ReturnListActivity.class);
    }

    /** Opens the details of a return from the list of the user's returns (count of them). */
    private static ReturnShipmentDetailsActivity open(ReturnListActivity list, String reference, int count) {
        RecyclerView rows = list.findViewById(R.id.returnListRecyclerView);
        List<ReturnShipmentModel> returns = ((ReturnShipmentAdapter) rows.getAdapter()).getItems();
        // Waits for the full count before searching, so a reference that arrives late is not
        // missed.
        until(() -> returns.size() == count ? true : null);
        // `get` throws when no return has this reference, failing the test there. `indexOf` then
        // gives the position of that first match.
        int i = returns.indexOf(returns.stream().filter(r -> r.getReference().equals(reference)).findFirst().get());
        // Scrolling and idling let the row be laid out, so `findViewHolderForAdapterPosition`
        // finds a holder for it.
        rows.scrollToPosition(i);
        idle(100);
        View row = rows.findViewHolderForAdapterPosition(i).itemView;
        // Checks that the row bound at that position really shows the reference before clicking
        // it.
        assertNotNull(withText(row, reference));
        row.performClick();
        return next(list, ReturnShipmentDetailsActivity.class);
    }

    /**
     * Reads the backend's record in the returns collection whose reference field matches.
     */
    private static JsonObject stored(String reference) {
        return BackendServer.record("returns", "reference", reference);
    }

    @Test
    public void aCollectionIsScheduledAtASavedAddressOnAChosenDayAndTimeAndTheDetailsShowIt() {
        ReturnShipmentDetailsActivity details = open(listFromHome(), "RTN-250612-0015", 2);
        details.findViewById(R.id.optionCardThird).performClick();
        ReturnPickAddressActivity pick = next(details, ReturnPickAddressActivity.class);
        RecyclerView days = pick.findViewById(R.id.listSecond);
        until(() -> days.getChildCount() > 0 ? true : null);
        // Clicks the last laid-out day row, which is the last child on screen rather than
        // necessarily the adapter's last item.
        days.getChildAt(days.getChildCount() - 1).performClick();
        idle(500);
        pick.findViewById(R.id.calculateButton).performClick();
        // The button labelled with the schedule text in the first dialog confirms. The success
        // dialog that follows is kept for the way home.
        until(() -> dialog(pick, pick.getString(R.string.btn_schedule_return))).performClick();
        View done = until(() -> dialog(pick, pick.getString(R.string.return_success)));
        JsonObject ret = stored("RTN-250612-0015");
        assertEquals(3, ret.get("status").getAsInt());
        assertTrue(ret.get("pickupLocation").getAsString(), ret.get("pickupLocation").getAsString().contains("Al Wasl Road"));
        // The two times are compared as strings. This orders them correctly only while both use
        // the same zero-padded format: "09:00" < "13:00".
        assertTrue(ret.get("readyTime").getAsString().compareTo(ret.get("lastPickupTime").getAsString()) < 0);

        // Back home from the success dialog: the return now shows its booked collection.
        withText(done.getRootView(), pick.getString(R.string.go_to_dashboard)).performClick();
        DashboardActivity dashboard = next(pick, DashboardActivity.class);
        View card = dashboard.findViewById(R.id.optionCardOne);
        until(() -> card.getVisibility() == View.VISIBLE ? true : null);
        card.performClick();
        // The list still holds two returns after scheduling, so the booked return is opened from
        // the same list again.
        ReturnShipmentDetailsActivity booked = open(next(dashboard, ReturnListActivity.class), "RTN-250612-0015", 2);
        View pickup = booked.findViewById(R.id.sectionLayoutFourth);
        assertEquals(View.VISIBLE, pickup.getVisibility());
        // The details show the stored ready and last pickup times joined by " - ", taken from the
        // record so the test does not depend on the chosen day.
        assertNotNull(withText(pickup, ret.get("readyTime").getAsString() + " - " + ret.get("lastPickupTime").getAsString()));
    }

    @Test
    public void fromTheActiveShipmentsPromptAReturnIsDroppedOffAtAnOffice() {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // Location permissions are granted before the landing page is built.
        shadowOf(MainApplication.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeepLinkRepository.getInstance().reset();
        // For this user the landing page leads to the active-shipments map instead of the
        // dashboard, and its prompt dialog opens the returns list.
        ActiveShipmentsActivity map = next(Robolectric.buildActivity(LandingPageActivity.class).setup().get(), ActiveShipmentsActivity.class);
        until(() -> dialog(map, map.getString(R.string.view_detail))).performClick();
        ReturnShipmentDetailsActivity details = open(next(map, ReturnListActivity.class), "RTN-250601-0001", 2);
        details.findViewById(R.id.optionCardSecond).performClick();
        NewPickupLocationActivity offices = next(details, NewPickupLocationActivity.class);
        View office = offices.findViewById(R.id.pickupOfficesLayout);
        until(() -> withText(office, "Galtaro Al Quoz Service Centre"));
        // The office panel's button chooses the office it shows, here the one the assertion above
        // waited for.
        office.findViewById(R.id.button).performClick();
        until(() -> dialog(offices, offices.getString(R.string.yes_text))).performClick();
        until(() -> dialog(offices, offices.getString(R.string.return_shipment_dropoff_address_success)));
        JsonObject ret = stored("RTN-250601-0001");
        assertEquals(4, ret.get("status").getAsInt());
        assertEquals("R24", ret.get("_reason").getAsString());
    }

    /** Cancels Reem's second return from its details, with the reason cards clicked in this order and this comment. */
    private static CancelReasonReturnActivity cancel(String comment, int... reasons) {
        ReturnShipmentDetailsActivity details = open(listFromHome(), "RTN-250613-0021", 2);
        details.findViewById(R.id.optionCardFirst).performClick();
        CancelReasonReturnActivity screen = next(details, CancelReasonReturnActivity.class);
        View submit = screen.findViewById(R.id.cancelReasonReturnSubmitButton);
        // The submit button stays hidden until a reason is chosen.
        assertEquals(View.INVISIBLE, submit.getVisibility());
        // Reason cards are clicked in the given order.
        for (int reason : reasons) {
            screen.findViewById(reason).performClick();
        }
        if (comment != null) {
            // "Another reason" wants a comment before it can be sent.
            assertEquals(View.INVISIBLE, submit.getVisibility());
            ((TextView) screen.findViewById(R.id.commentInput)).setText(comment);
        }
        // Waits for the screen to update after the clicks and text entry, before checking that
        // submit is now shown.
        idle(600);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // The confirmation dialog's stay-labelled button is clicked. The screen is returned so the
        // caller can check the outcome dialog.
        until(() -> dialog(screen, screen.getString(R.string.stay))).performClick();
        return screen;
    }

    @Test
    public void aReturnIsCancelledWithTheReasonTheUserChoseAndTheirComment() {
        CancelReasonReturnActivity screen = cancel("Bought a bigger size in store", R.id.secondReasonView, R.id.thirdReasonView);
        until(() -> dialog(screen, screen.getString(R.string.will_contact_you)));
        // The outcome dialog names the return's merchant, from the seeded data.
        assertNotNull(dialog(screen, "Return to Sahara Sports cancelled"));
        JsonObject ret = stored("RTN-250613-0021");
        assertEquals(4, ret.get("status").getAsInt());
        assertEquals("R03", ret.get("_reason").getAsString());
        // The comment typed into the input is stored word for word.
        assertEquals("Bought a bigger size in store", ret.get("_comment").getAsString());
    }

    @Test
    public void aCancelTheStandInRefusesShowsItsMessageAndChangesNothing() {
        BackendServer.start();
        // The record is snapshotted before the refusal is set up, so it reflects the seeded state.
        JsonObject before = stored("RTN-250613-0021");
        // Only the next cancel call is refused, with HTTP status 503.
        BackendServer.refuseNext("cancel", 503);
        // A single reason without a comment is enough to send.
        CancelReasonReturnActivity screen = cancel(null, R.id.firstReasonView);
        assertNotNull(until(() -> dialog(screen, "The service is unavailable, please try again later")));
        // `JsonObject` equality compares every member, so any field the refused call had changed
        // would fail this.
        assertEquals(before, stored("RTN-250613-0021"));
    }
}
