/*
 * Drives the app's shipment screens under Robolectric against a test backend: the active-shipments
 * cards and map, shipment details with charges, timeline and pickup cancellation, number tracking
 * with its search history, and the history tabs. Most tests first call layla() so her shipments
 * are already fetched before a screen is built. The history-tab test skips that call to see the
 * empty state. No screen navigates by itself: each test reads the intent an activity started from
 * its shadow and builds the next activity from that intent. Loads are waited on with await polling
 * a condition, with idle pauses between UI steps.
 */
package net.galtaro.ui.shipments;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.model.ShipmentModel;
import net.galtaro.store.ShipmentsStore;
import net.galtaro.ui.shipments.history.ShipmentListActivity;
import net.galtaro.ui.shipments.track.ShipmentTrackingActivity;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The shipment screens, from a logged-in user's shipments, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentsJourneyTest {

    /** Layla logs in; as the login screen does, her shipments are fetched (and kept) before a shipment screen opens. */
    private static void layla() {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // Waiting on the fetch means screens built afterwards find her shipments already loaded
        // instead of racing the request.
        await(ShipmentsRepository.getInstance().loadIncomingShipments(true));
    }

    private static List<String> numbers(RecyclerView list) {
        // Numbers come from the adapter's items rather than from views, so rows not laid out still
        // count and the order is the adapter's; any list passed in must use ActiveShipmentsAdapter
        // or the cast fails.
        List<String> numbers = new ArrayList<>();
        for (ShipmentModel shipment : ((ActiveShipmentsAdapter) list.getAdapter()).getItems()) {
            numbers.add(shipment.getShipmentNumber());
        }
        return numbers;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // This does not wait, so the click must start the activity synchronously. The shadow hands
        // each started intent out once, so a second call for the same start finds the following
        // one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(View root, int id) {
        // The id must resolve under root to a TextView; a missing id gives a NullPointerException
        // and another view type a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shownRows(RecyclerView list) {
        // Only attached children are counted, not adapter items: a timeline of 4 events with only
        // the latest visible gives 1.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += list.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** The list of a history tab (0 incoming, 1 outgoing), once the pager made its page. */
    private static View tab(ShipmentListActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.customTabLayoutTabLayout);
        tabs.getTabAt(position).view.performClick();
        // The pause lets the pager create the tapped page; FragmentStateAdapter tags its fragments
        // "f" plus the item id, which is the position by default.
        idle(500);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView();
    }

    /** The row of a list that shows this shipment number. */
    private static View row(RecyclerView list, String number) {
        List<String> numbers = numbers(list);
        // The failure message lists the numbers present so a missing shipment is easy to spot.
        assertTrue(number + " not in " + numbers, numbers.contains(number));
        list.scrollToPosition(numbers.indexOf(number));
        // After scrolling, the layout must run before findViewByPosition can return the row;
        // without it the result can be null. If a number appeared twice, indexOf would pick the
        // first.
        idle(100);
        return list.getLayoutManager().findViewByPosition(numbers.indexOf(number));
    }

    @Test
    public void activeShipmentsAreCardsOverTheMapAndTheSelectedOneIsDrawn() {
        layla();
        ActiveShipmentsActivity activity = Robolectric.buildActivity(ActiveShipmentsActivity.class).setup().get();
        // Time for the cards to load and the first one to be selected before the alert is checked.
        idle(1000);
        RecyclerView cards = activity.findViewById(R.id.shipments_pager);
        // Incoming and outgoing, as the stand-in lists them (the pickup of …748 may have been cancelled by another test).
        assertEquals(List.of("44012345671", "44012345682", "44012345693"), numbers(cards).subList(0, 3));
        // The first card is selected: held at customs (type 3) shows its alert over the map.
        assertTrue(activity.findViewById(R.id.delay_view).isShown());
        assertEquals("Customs charges are due", text(activity.findViewById(R.id.delay_view), R.id.shipments_label));

        cards.smoothScrollToPosition(2);
        // Smooth scrolling is animated, so the wait lets it settle on the third card and redraw
        // the map before the map is read.
        idle(2000);
        GoogleMap map = map(activity.getSupportFragmentManager());
        idle(100);
        // Type 1 (at origin): the route (dashed and covered part), its ends, the days-left badge and the plane.
        assertEquals(2, map.getPolylines().size());
        assertEquals(4, map.getMarkers().size());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById(R.id.details_sheet_card)).getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disclaimer_view).getVisibility());
        assertEquals("Customs clearance", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());

        cards.getLayoutManager().findViewByPosition(2).performClick();
        // next consumes intents in start order, so the details intent must be read before the
        // toolbar's tracking start.
        assertEquals("44012345693", ((ShipmentModel) next(activity, ShipmentDetailsActivity.class).getSerializableExtra("shipment")).getShipmentNumber());
        activity.findViewById(R.id.toolbar_end_action).performClick();
        next(activity, ShipmentTrackingActivity.class);
    }

    @Test
    public void theDetailsCancelAPickupAndTheOutgoingHistoryShowsIt() {
        layla();
        // The controller is kept so the history screen's lifecycle can be stepped by hand around
        // the details screen.
        ActivityController<ShipmentListActivity> history = Robolectric.buildActivity(ShipmentListActivity.class).setup();
        RecyclerView outgoing = tab(history.get(), 1).findViewById(R.id.shipmentsRecyclerView);
        row(outgoing, "44012345748").performClick();
        Intent request = next(history.get(), ShipmentDetailsActivity.class);
        // Stopping history here, and restarting it later, mimics leaving it while the details
        // screen is in front.
        history.pause().stop();

        ShipmentDetailsActivity details = Robolectric.buildActivity(ShipmentDetailsActivity.class, request).setup().get();
        RecyclerView timeline = details.findViewById(R.id.recyclerView);
        // The card is read only after the timeline has arrived, so the shipment's data has loaded.
        await(() -> timeline.getAdapter().getItemCount() > 0 ? true : null);
        View card = details.findViewById(R.id.shipmentView);
        assertEquals("44012345748", text(card, R.id.number_text));
        assertEquals("Pickup submitted", text(card, R.id.status_text));
        assertEquals(View.GONE, details.findViewById(R.id.chargesLayout).getVisibility());
        View cancel = details.findViewById(R.id.cancelPickupButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        // Cancelling is a request to the backend, so the status is polled until it changes.
        await(() -> "Pickup cancelled".equals(text(card, R.id.status_text)) ? true : null);
        assertEquals(View.GONE, cancel.getVisibility());
        await(() -> timeline.getAdapter().getItemCount() == 2 ? true : null);
        idle(100);
        // The new event heads the timeline, so it is the first child after the count reaches 2.
        assertEquals("The pickup was cancelled by the shipper", text(timeline.getChildAt(0), R.id.descriptionText));
        // The screen's result is read by the outgoing list, which shows the new status in place.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        history.restart().start();
        // The result is delivered after start and before resume, the order in which Android calls
        // onActivityResult, so the list updates as it would on a real return.
        shadowOf(history.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        history.resume();
        idle(1000);
        // The same outgoing RecyclerView is reused because the history activity was stopped, not
        // recreated.
        assertEquals("Pickup cancelled", text(row(outgoing, "44012345748"), R.id.status_text));
    }

    @Test
    public void detailsShowTheChargesAndTheWholeTimelineOnATapButNoCancelWithoutAPickup() {
        layla();
        // The first active shipment is read without waiting, relying on layla() having already
        // fetched the shipments.
        ShipmentModel incoming = ShipmentsRepository.getInstance().loadActiveShipments(false).getValue().get(0);
        ShipmentDetailsActivity details = Robolectric.buildActivity(ShipmentDetailsActivity.class,
                ShipmentDetailsActivity.createIntent(MainApplication.instance, incoming)).setup().get();
        RecyclerView timeline = details.findViewById(R.id.recyclerView);
        // All four events must arrive before visibility is checked, otherwise shownRows would
        // count a partial list.
        await(() -> timeline.getAdapter().getItemCount() == 4 ? true : null);
        idle(100);
        ViewGroup charges = details.findViewById(R.id.chargesLayout);
        assertEquals(View.VISIBLE, charges.getVisibility());
        assertEquals("Customs charges", text(charges.getChildAt(1), R.id.text_title));
        assertEquals("35.50 AED", text(charges.getChildAt(1), R.id.text_detail));
        assertEquals(View.GONE, details.findViewById(R.id.cancelPickupButton).getVisibility());
        // Only the latest event shows until it is tapped.
        assertEquals(1, shownRows(timeline));
        // Tapping the visible latest event expands the timeline; the pause lets the rows relayout
        // before counting.
        timeline.getChildAt(0).performClick();
        idle(100);
        assertEquals(4, shownRows(timeline));
        assertEquals("Collected from the shipper", text(timeline.getChildAt(3), R.id.descriptionText));
    }

    @Test
    public void trackingFindsANumberAndKeepsItInTheHistoryCard() {
        layla();
        ShipmentTrackingActivity tracking = Robolectric.buildActivity(ShipmentTrackingActivity.class).setup().get();
        assertEquals(View.GONE, tracking.findViewById(R.id.cardHistory).getVisibility());
        ((SearchView) tracking.findViewById(R.id.icon)).setQuery("44012345682", true);
        RecyclerView results = tracking.findViewById(R.id.activeShipments);
        await(() -> results.getAdapter().getItemCount() > 0 ? true : null);
        idle(100);
        assertEquals(List.of("44012345682"), numbers(results));
        results.getChildAt(0).performClick();
        next(tracking, ShipmentDetailsActivity.class);

        // Back on the screen later: the searched number is in the history card, and a tap searches it again.
        ShipmentTrackingActivity again = Robolectric.buildActivity(ShipmentTrackingActivity.class).setup().get();
        idle(100);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cardHistory).getVisibility());
        RecyclerView searched = again.findViewById(R.id.recycleHistory);
        assertEquals("44012345682", text(searched.getChildAt(0), R.id.text1));
        searched.getChildAt(0).findViewById(R.id.text1).performClick();
        RecyclerView againResults = again.findViewById(R.id.activeShipments);
        await(() -> againResults.getAdapter().getItemCount() > 0 ? true : null);
    }

    @Test
    public void anUnknownNumberShowsTheStandInsNotFound() {
        layla();
        ShipmentTrackingActivity tracking = Robolectric.buildActivity(ShipmentTrackingActivity.class).setup().get();
        ((SearchView) tracking.findViewById(R.id.icon)).setQuery("99999999999", true);
        View empty = tracking.findViewById(R.id.emptyLayout);
        await(() -> empty.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, tracking.findViewById(R.id.activeShipments).getVisibility());
        // A failed search saves nothing: the store's tracking shipments stay empty.
        assertEquals(List.of(), new ShipmentsStore(MainApplication.instance.getPreferences()).loadTrackingShipments(new ArrayList<>()));
    }

    @Test
    public void historyTabsFillOnPullToRefreshAndARowOpensItsDetails() throws ReflectiveOperationException {
        // Only logging in here, with no fetch, leaves the incoming tab empty until refreshed.
        logIn(LAYLA, LAYLA_OTP, "AE");
        // Nothing was fetched yet: the incoming tab is empty until it is pulled.
        ShipmentListActivity activity = Robolectric.buildActivity(ShipmentListActivity.class).setup().get();
        idle(500);
        View incomingPage = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        assertEquals(View.VISIBLE, incomingPage.findViewById(R.id.cardManagementSecondContainer).getVisibility());
        SwipeRefreshLayout refresh = incomingPage.findViewById(R.id.refreshLayout);
        // The listener is private inside SwipeRefreshLayout, so it is reached by reflection.
        // setRefreshing(true) alone does not call it. Setting refreshing first lets the later
        // assertFalse prove the app stopped the spinner. A library that renamed the field would
        // throw, hence the declared ReflectiveOperationException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        RecyclerView incoming = incomingPage.findViewById(R.id.shipmentsRecyclerView);
        await(() -> incoming.getAdapter().getItemCount() > 0 ? true : null);
        idle(100);
        assertFalse(refresh.isRefreshing());
        // Active incoming shipments first, then the delivered and collected ones.
        assertEquals(List.of("44012345671", "44012345682", "44012345704", "44012345726"), numbers(incoming));

        RecyclerView outgoing = tab(activity, 1).findViewById(R.id.shipmentsRecyclerView);
        // containsAll is used because the outgoing tab may hold other shipments and its order is
        // not checked here.
        assertTrue(numbers(outgoing).containsAll(List.of("44012345693", "44012345715")));
        row(outgoing, "44012345715").performClick();
        assertEquals("44012345715", ((ShipmentModel) next(activity, ShipmentDetailsActivity.class).getSerializableExtra("shipment")).getShipmentNumber());
    }
}
